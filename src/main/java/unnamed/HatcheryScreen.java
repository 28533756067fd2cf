/*
 * Singleton screen for a grid of creature slots, showing either the player's own hatchery or a
 * visited player's. It builds its command labels once in init, and the action classes read and
 * change its private state through the static accessors at the end. The mode byte records a
 * placement (1), a feed (2) or both (3) since the last reset, and pendingSlot holds a move's start
 * slot or -1. It also opens the shared item grid as a shop or a warehouse, and updates local item
 * counts for purchases and feeds.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public final class HatcheryScreen extends TieredGardenScreen
{
    /**
     * Created lazily by getInstance; the constructor is private.
     */
    private static HatcheryScreen instance = null;

    private Label operateCommand, shopCommand, warehouseCommand;
    private Label menuCommand, closeCommand, functionCommand;
    private Label moveCommand, destroyCommand, feedCommand;
    private Label placeCommand, backCommand;
    /**
     * Shop tabs handed to the item grid by openShop; this class never assigns them.
     */
    public Vector[] lists;
    /**
     * pendingSlot is -1 when no move is pending. selectedEggId is the egg id last chosen for
     * placing, or -1 when there is none.
     */
    private int pendingSlot, selectedEggId; 
    /**
     * 0 means nothing pending, 1 placed, 2 fed, 3 both, as set by placeEgg and FeedAction, and
     * cleared by open and BackAction.
     */
    private byte currentState = 0;
    public int gemPrice, gemWallet;
    /**
     * Non-null while another player's hatchery is shown. The HUD then draws that player's panel,
     * and close sends requestHatchery(-1) instead of leaving.
     */
    public Player visitedGarden;
    
    public static HatcheryScreen getInstance()
    {
        if(instance == null)
            instance = new HatcheryScreen((byte) 2);
        return instance; 
    }

    /**
     * The type argument is ignored; the superclass always receives 2.
     */
    private HatcheryScreen(byte type)
    {        
        super((byte) 2);
    }

    /**
     * Resets all per-session state each time new slots are shown: five columns, the default
     * commands, no move, no pending slot, no chosen egg and mode 0. A visited hatchery loses its
     * center and left commands, so only close remains.
     */
    public final void open(CreatureItem[] plants)
    {
        columnCount = 5;
        super.setItems(plants, -1);
        super.updateScrollLimit();
        GameScreen.closeDialog();
        setDefaultCommands();
        moveMode = false;
        pendingSlot = -1;
        selectedEggId = -1;
        currentState = 0;
        if (visitedGarden != null)
        {
            centerCommand = null;
            leftCommand = null;
        }
    }

    /**
     * Builds every command label; each action keeps a reference back to this screen. The feed icon
     * is toy 66, the same id that feedCreature takes from the hatchery items.
     */
    protected final void init()
    {
        functionCommand = new Label("Ch\u1ee9c n\u0103ng", new FunctionMenuAction(this));
        operateCommand = new OperationButton(this, "Thao t\u00e1c", new OperationMenuAction(this));
        menuCommand = new Label("Menu", new HatcheryMenuAction(this));
        shopCommand = new ShopButton(this, "C\u1eeda h\u00e0ng", new ShopAction(this));
        warehouseCommand = new WarehouseButton(this, "Kho", new WarehouseOpenAction(this));
        closeCommand = new Label("\u0110\u00f3ng", new CloseAction(this));
        ToyInfo foodIcon = ItemStore.getInstance().getToy(66);
        feedCommand = new FeedButton(this, "Cho \u0103n", new FeedAction(this), foodIcon);
        destroyCommand = new DestroyCreatureButton(this, "Ph\u00e1 h\u1ee7y", new DestroyCreatureAction(this));
        moveCommand = new MoveButton(this, "Di chuy\u1ec3n", new MoveAction(this));
        placeCommand = new Label("\u0110\u1eb7t", new PlaceAction(this));
        backCommand = new Label("Quay l\u1ea1i", new BackAction(this));
    }

    private void setDefaultCommands()
    {
        centerCommand = functionCommand;
        leftCommand = menuCommand;
        rightCommand = closeCommand;
    }

    /**
     * Resets the translation so the panel is drawn at screen position 2,2: the local session's
     * panel for the own hatchery, or the visited player's panel otherwise.
     */
    protected final void drawHud(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (visitedGarden == null)
        {
        	SkyGardenMidlet.session.drawPanel(g, 2, 2);
        	return;
        }
        visitedGarden.drawPanel(g, 2, 2);
    }

    /**
     * Shows the shared item grid as a shop, calling show only if the grid is not already the
     * current scene. The tab index becomes the category, the selection starts at 0, BuyAction is
     * the buy action and the warehouse command sits on the left for switching.
     */
    public final void openShop(int index)
    {
        if(GameScreen.currentScene != ItemGridScreen.getInstance())
            ItemGridScreen.getInstance().show();
        ItemGridScreen.getInstance().warehouseMode = false;
        ItemGridScreen.getInstance().setTabs(lists, new Label("Mua", new BuyAction(this)));
        ItemGridScreen.getInstance().category = index;
        ItemGridScreen.getInstance().selectedIndex = 0;
        ItemGridScreen.getInstance().refresh();
        ItemGridScreen.getInstance().leftCommand = warehouseCommand;
        ItemGridScreen.getInstance().rightCommand = ItemGridScreen.getInstance().closeCommand;
        ItemGridScreen.getInstance().active = true;
    }

    /**
     * Adds amount (negative to take away) to the hatchery item with this id, removing the item
     * once its count is 0 or below: a count of 2 with -3 gives -1, so it is removed. An unknown id
     * gets a new ToyItem with count amount, even when amount is zero or negative.
     */
    public static void adjustItemCount(int itemId, int amount)
    {
        OwnedItem item;
        boolean found = false;       
        for(int i = 0; i < ItemStore.getInstance().hatcheryItems.size(); i++)
            if((item = (ToyItem)ItemStore.getInstance().hatcheryItems.elementAt(i)).id == itemId)
            {
                item.count += amount;
                if(item.count <= 0)
                {
                    ItemStore.getInstance().hatcheryItems.removeElement(item);
                    return;
                }
                found = true;
                break;
            }
        if(!found)
        {
            ToyItem newItem = new ToyItem(itemId);
            newItem.count = amount;
            ItemStore.getInstance().hatcheryItems.addElement(newItem);
        }
    }
    
    /**
     * Applies a purchase: the price comes off the session's pending amount for that wallet. Kind 3
     * then goes to the hatchery items and every other kind to ItemStore.
     */
    public final void onRemoteBuy(byte kind, short itemId, short amount, byte walletIndex, int price)
    {
        SkyGardenMidlet.session.subtractPending(price, walletIndex);
        if(kind == 3)
        {
            HatcheryScreen.adjustItemCount(itemId, amount);
            return;
        }
        ItemStore.getInstance().changeItemCount(kind, itemId, amount);
    }

    /**
     * Takes one from each hatchery entry of kind 3 with id 66, never going below 0. The creature
     * in slot then grows by one step, capped at 5, and its facing, timer and hunger are reset.
     */
    public final void feedCreature(int slot)
    {
    	int size = ItemStore.getInstance().hatcheryItems.size();
    	for (int i = 0; i < size; ++i)
    	{
    		OwnedItem item = (OwnedItem) ItemStore.getInstance().hatcheryItems.elementAt(i);
	    	if (item.kind == 3 && item.id == 66)
	    	{
	    		--item.count;
	    		if (item.count < 0)
	    			item.count = 0;
	    	}
    	}
    	
        CreatureItem creature;
        (creature = (CreatureItem)super.items[slot]).growth++;
        if(creature.growth > 5)
            creature.growth = 5;
        creature.setFacing(creature.template.defaultFacing);
        creature.timer = 0;
        creature.hungry = false;
    }

    /**
     * Swaps two slots by exchanging id and state between the two CreatureItem objects, so each
     * object stays in its own array cell. The selection mark moves to the target, and the target
     * index is returned as the new selected index.
     */
    public final int swapItems(OwnedItem[] slots, int from, int to)
    {
        CreatureItem target = (CreatureItem)slots[to];
        CreatureItem source = (CreatureItem)slots[from];
        int id = target.id;
        byte kind = target.getFacing();
        int growth = target.growth;
        boolean fed = target.hungry;
        int level = target.level;
        int timer = target.timer;
        // The target's fields were saved above because setId and restore overwrite them.
        target.setId(source.id);
        target.restore(source.growth, source.level, source.hungry, source.timer, source.getFacing());
        source.setId(id);
        source.restore(growth, level, fed, timer, kind);
        target.selected = true;
        source.selected = false;
        return to;
    }

    /**
     * Ends a move without swapping: the selected creature's facing is reset, and its selection
     * mark and move mode are cleared.
     */
    public final void finishAction()
    {
        ((CreatureItem)items[selectedIndices[0]]).resetFacing();
        items[selectedIndices[0]].selected = false;
        moveMode = false;
    }

    /**
     * Static accessors let the action classes in this package reach the private state.
     */
    static Label getBackCommand(HatcheryScreen scene) { return scene.backCommand; }
    static byte getMode(HatcheryScreen scene) { return scene.currentState; }
    static Label getFeedCommand(HatcheryScreen scene) { return scene.feedCommand; }
    static int getSelectedEgg(HatcheryScreen scene) { return scene.selectedEggId; }
    /**
     * Places the chosen egg in the selected slot and marks the placement in the mode (0 or 1
     * becomes 1, 2 or 3 becomes 3). It then sends a place packet, takes one of that egg from the
     * kind 9 stock, clears the pending slot and leaves back as the right command.
     */
    static void placeEgg(HatcheryScreen scene) {
        if(scene.currentState == 2 || scene.currentState == 3)
            scene.currentState = 3;
        else if(scene.currentState == 0 || scene.currentState == 1)
            scene.currentState = 1;
        CreatureItem egg;
        (egg = new CreatureItem(scene.selectedEggId)).growth = 0;
        egg.setFacing(egg.template.defaultFacing);
        egg.hungry = false;
        scene.items[scene.selectedIndices[0]] = egg;
        PacketSender.getInstance().sendPlace(scene.selectedEggId, scene.selectedIndices[0]);
        ItemStore.getInstance().changeItemCount(9, scene.selectedEggId, -1);
        scene.updateScrollTarget();
        scene.pendingSlot = -1;
        scene.rightCommand = scene.backCommand;
    }
    static Label getCloseCommand(HatcheryScreen scene) { return scene.closeCommand; }
    static Label getOperateCommand(HatcheryScreen scene) { return scene.operateCommand; }
    static Label getShopCommand(HatcheryScreen scene) { return scene.shopCommand; }
    static Label getWarehouseCommand(HatcheryScreen scene) { return scene.warehouseCommand; }
    static Label getMoveCommand(HatcheryScreen scene) { return scene.moveCommand; }
    static Label getDestroyCommand(HatcheryScreen scene) { return scene.destroyCommand; }
    static void setSelectedEgg(HatcheryScreen scene, int v) { scene.selectedEggId = v; }
    static void resetCommands(HatcheryScreen scene) { scene.setDefaultCommands(); }
    /**
     * Shows the item grid as a warehouse with two tabs, creature items then hatchery items. Its
     * center action uses the chosen item, and its left command switches to the shop.
     */
    static void openWarehouse(HatcheryScreen scene) {
        if(GameScreen.currentScene != ItemGridScreen.getInstance())
            ItemGridScreen.getInstance().show();
        ItemGridScreen.getInstance().warehouseMode = true;
        ItemGridScreen.getInstance().setTabs(new Vector[]{ItemStore.getInstance().creatureItems, ItemStore.getInstance().hatcheryItems}, new Label("", new UseHatcheryItemAction(scene)));
        ItemGridScreen.getInstance().selectedIndex = 0;
        ItemGridScreen.getInstance().leftCommand = scene.shopCommand;
        ItemGridScreen.getInstance().rightCommand = ItemGridScreen.getInstance().closeCommand;
        ItemGridScreen.getInstance().active = true;
    }
    static void setMode(HatcheryScreen scene, byte v) { scene.currentState = v; }
    static void setPendingSlot(HatcheryScreen scene, int v) { scene.pendingSlot = v; }
    /**
     * Used while moving: only place and back are offered.
     */
    static void showPlaceMenu(HatcheryScreen scene) {
        scene.leftCommand = null;
        scene.centerCommand = scene.placeCommand;
        scene.rightCommand = scene.backCommand;
    }
    static int getPendingSlot(HatcheryScreen scene) { return scene.pendingSlot; }
}
