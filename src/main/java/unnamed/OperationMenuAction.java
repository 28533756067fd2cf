/*
 * Operate command for the selected slot. An occupied slot gets a popup of feed, move and destroy,
 * and an empty slot gets one popup entry per egg in stock. With no eggs, a confirm dialog points
 * the player to the shop.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class OperationMenuAction implements Action
{
    /**
     * Package-visible so that the egg and shop-hint actions it creates can reach the screen.
     */
    final HatcheryScreen garden;

    OperationMenuAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        CreatureItem plant;
        if((plant = (CreatureItem)garden.items[garden.selectedIndices[0]]).id >= 0)
        {
            Vector choices = new Vector();
            // Feed appears only for a hungry creature below growth 5, and destroy only below
            // growth 5; move is always offered.
            if(plant.hungry && plant.growth < 5)
                choices.addElement(HatcheryScreen.getFeedCommand(garden));
            choices.addElement(HatcheryScreen.getMoveCommand(garden));
            if(plant.growth < 5)
                choices.addElement(HatcheryScreen.getDestroyCommand(garden));
            GameScreen.popupMenu.show(choices, GameScreen.centerX, 
                GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
            return;
        }
        int count;
        if((count = ItemStore.getInstance().creatureItems.size()) > 0)
        {
            Vector choices = new Vector();
            for(int i = 0; i < count; i++)
            {
                CreatureItem item = (CreatureItem)ItemStore.getInstance().creatureItems.elementAt(i);
                // Each entry shows the egg's label with its count in brackets.
                choices.addElement(new EggChoiceButton(this, item.label + "(" + item.count + ")", 
                    new SelectPlantAction(this, item), item));
            }
            GameScreen.popupMenu.show(choices, GameScreen.centerX, 
                GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
            return;
        }
        GameScreen.showConfirm("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new ShopHintAction(this));
    }
}
