/*
 * Drives the garden screen, a single lazily created instance showing pots on page 0 (the inherited
 * items) and decoration plots on page 1, with pets painted on top. load() fills it from server
 * data and switches between the player's own garden and a visited friend's garden, setting the
 * soft-key commands for each. Reply handlers such as setPot, setFlower, applyHarvest and
 * finishMove update the local slot arrays and ItemStore counts, then play effects at the slot's
 * column and row position. handleInput turns taps into plot selection or move steps and sends
 * confirmed moves through PacketSender. init() must run before the menu accessors at the end
 * return anything but null.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public final class GardenScreen extends TieredGardenScreen {

	/**
	 * True while showing another player's garden; set by load, cleared by reset, and it stops load
	 * from putting the function menu on the centre key.
	 */
	boolean	visiting;

	public static int	gameType	= 0;

	/**
	 * Friend entry whose id matches the loaded owner; null in the own garden or when no friend
	 * list entry matches, and drawHud and handleInput choose which panel to use by it.
	 */
	public Player visitedUser = null;

	/**
	 * Chooses what onFriendsLoaded does with the friend list: 1 opens the gift dialog, 0 the
	 * friends list, 2 the invite list; any other value only stores the list.
	 */
	public static int listMode;

	/**
	 * Decoration slots for page 1, row-major with columnCount per row; a slot with id -1 is empty,
	 * and plot row r is drawn at rowY[r + 1].
	 */
	ToyItem[] plots;

	int ownerId;

	/**
	 * Slot a move started from; confirming compares it with the current selection to decide
	 * between sending a move and cancelling.
	 */
	int lastSelected;

	/**
	 * Pixels added below rowY when drawing and hit-testing plots, so they sit under the pot rows.
	 */
	private int rowOffset = 20;

	/**
	 * In the own garden this is the same Vector as ItemStore's animalItems, so the warehouse
	 * animal tab lists these pets.
	 */
	Vector pets = new Vector();

	/**
	 * Picks which ranking cache (0, 1 or 2) showRankList fills and which title it opens.
	 */
	public int tabIndex = -1;

	/**
	 * This and the next two fields are only read and written through the static accessors at the
	 * end; reset puts them back to -1 and false.
	 */
	private int lastPotId = -1;

	private int lastSeedId = -1;

	private boolean repeatWatering = false;

	private Label functionMenu;

	private Label actionMenu;

	public Label shopMenu;

	public Label storageMenu;

	private Label miniGameMenu;

	private Label personalMenu;

	private Label friendsMenu;

	private Label potMenu;

	private Label commandMenu;

	private Label lotteryMenu;

	private Label tienLenMenu;

	private Label infoMenu;

	private Label diaryMenu;

	private Label backMenu;

	private Label menuCommand;

	private Label chooseCommand;

	/**
	 * Right soft key while visiting, placed by load in the visiting branch.
	 */
	private Label homeCommand = new Label("Về nhà", new GoHomeAction(this));

	private Label closeCommand = new Label("Đóng", new LeaveDecorationModeAction(this));

	private Label waterMenu;

	private Label tillMenu;

	private Label catchWormMenu;

	private Label fertilizeMenu;

	private Label decorateMenu;

	private Label moveDecorMenu;

	private Label storeDecorMenu;

	private Label movePotMenu;

	private Label upgradeMenu;

	private Label storePotMenu;

	private Label flowerMenu;

	private Label pickCoinsMenu;

	private Label rescueMenu;

	private Label harvestMenu;

	private Label waterAllMenu;

	private Label pickAllCoinsMenu;

	private Label enhanceMenu;

	private static GardenScreen	instance	= null;

	/**
	 * Item chosen to give away; set by chooseOwnedItem, read by showGiftDialog, cleared by
	 * onEnter.
	 */
	public OwnedItem	giftItem;

	public final void load(int ownerId, PotItem[] pots, Vector pets, ToyItem[] plots, int count) {
		// Pots go through the inherited setItems first so the scroll limit computed at the end
		// sees the new item count.
		super.setItems(pots, count);
		this.ownerId = ownerId;
		// Nulls every slot of the previous plot array before dropping it; the caller's array then
		// takes its place.
		if(this.plots != null) {
			int length = this.plots.length;

			for(int i = 0; i < length; ++i) {
				this.plots[i] = null;
			}

			this.plots = null;
		}

		this.plots = plots;
		// Own garden when the owner id equals the logged-in session id; anything else is a visit.
		if(ownerId == SkyGardenMidlet.session.id) {
			this.visitedUser = null;
			this.rightCommand = this.chooseCommand;
			this.leftCommand = this.menuCommand;
			this.visiting = false;
			// Empties whatever animalItems held before making ItemStore's animal list point at the
			// new pets Vector.
			ItemStore.getInstance().animalItems.removeAllElements();
			this.pets = pets;
			ItemStore.getInstance().animalItems = pets;
			// neighbouring pets start off moving in opposite directions
			int direction = -1;
			int size = this.pets.size();

			for(int i = 0; i < size; ++i) {
				Pet pet;
				if((pet = (Pet) this.pets.elementAt(i)).hungry) {
					// Hungry pets get a random x kept at least their x offset away from both
					// screen edges and a random row's y plus 5.
					pet.setPosition(GameUtils.randomBetween(pet.getOffsetX(), GameScreen.screenWidth - pet.getOffsetX()), rowY[GameUtils.randomBetween(0, rowY.length - 1)] + 5);
				}

				// With three pets the signs are multiplied by -1, +1, -1 in turn, so the first
				// pet's motion is reversed and the next keeps its own.
				pet.motion.age *= direction;
				pet.motion.grounded *= direction;
				direction = -direction;
			}

			SkyGardenMidlet.session.setAvatar(SkyGardenMidlet.session.avatarId);
		} else {
			this.rightCommand = this.homeCommand;
			// Linear search of the friend list by id; owner stays null if the list is absent or
			// has no matching id.
			int visitedId = this.ownerId;
			Vector friends = ItemStore.getInstance().friendList;
			Player owner;
			if(friends != null) {
				int i = 0;

				while(true) {
					if(i >= friends.size()) {
						owner = null;
						break;
					}

					Player friend;
					if((friend = (Player) friends.elementAt(i)).id == visitedId) {
						owner = friend;
						break;
					}

					++i;
				}
			} else {
				owner = null;
			}

			this.visitedUser = owner;
			// The visiting layout is set on GameScreen.flowerGarden: no left command and the
			// action menu on the centre key.
			GameScreen.flowerGarden.leftCommand = null;
			GameScreen.flowerGarden.centerCommand = this.actionMenu;
			this.visiting = true;
			this.pets = pets;
			int direction = -1;
			int size = this.pets.size();

			for(int i = 0; i < size; ++i) {
				Pet pet;
				if((pet = (Pet) this.pets.elementAt(i)).hungry) {
					// Unlike the own-garden branch, y here also subtracts the pet's y offset and
					// adds 10 instead of 5.
					pet.setPosition(GameUtils.randomBetween(pet.getOffsetX(), GameScreen.screenWidth - pet.getOffsetX()), rowY[GameUtils.randomBetween(0, rowY.length - 1)] - pet.getOffsetY() + 10);
				}

				pet.motion.age *= direction;
				pet.motion.grounded *= direction;
				direction = -direction;
			}
		}

		// Recomputed after the arrays change so scrolling stops at the new last row.
		this.updateScrollLimit();
		GameScreen.closeDialog();
		// Only the own garden gets the function menu; a visit keeps the action menu set above.
		if(!this.visiting) {
			this.centerCommand = this.functionMenu;
		}

	}

	public static GardenScreen getInstance() {
		if(null == instance) {
			instance = new GardenScreen();
		}

		return instance;
	}

	/**
	 * Grows the plot array to match the row the superclass has just added. Example: with 4 columns
	 * and rowCount now 3, total is 12, the first 8 plots are copied and slots 8 to 11 get new
	 * empty ToyItem(-1) entries. Pet.platformYs is then pointed at rowY so pets can land on the
	 * new row.
	 */
	public final void expandRows() {
		super.expandRows();
		int total = this.rowCount * this.columnCount;
		ToyItem[] expanded = new ToyItem[total];
		int kept = (this.rowCount - 1) * this.columnCount;

		int i;
		for(i = 0; i < kept; ++i) {
			expanded[i] = this.plots[i];
		}

		while(i < total) {
			expanded[i] = new ToyItem(-1);
			++i;
		}

		this.plots = null;
		this.plots = expanded;
		Pet.platformYs = null;
		Pet.platformYs = rowY;
	}

	public final void onCreate() {
		// Builds the "Menu" label that the constructor, reset and load place on the left soft key,
		// and that showMenu fires.
		this.menuCommand = new Label("Menu", new OpenMainMenuAction(this));
	}

	public GardenScreen() {
		// After the superclass setup, the own-garden soft keys are assigned: menu on the left,
		// choose on the right.
		super((byte)0);
		this.chooseCommand = new Label("Chọn", new FarmMenuAction(this));
		this.leftCommand = this.menuCommand;
		this.rightCommand = this.chooseCommand;
	}

	/**
	 * Returns one string per pot whose flower state equals -50, holding that item's selected flag
	 * as text; callers can use the Vector's size as the count of such pots. Every element must be
	 * a PotItem or the cast throws.
	 */
	public static Vector collectRipePots(OwnedItem[] items) {
		Vector result = new Vector();

		for(int i = 0; i < items.length; ++i) {
			if(((PotItem) items[i]).flower.state == -50) {
				result.addElement(new StringBuffer().append(items[i].selected).toString());
			}
		}

		return result;
	}

	/**
	 * Returns the slot indexes, as decimal strings, of pots whose flower is dying and whose pot id
	 * and flower id are both set (not -1); waterAllPots parses them back with Integer.parseInt. An
	 * empty array gives an empty Vector.
	 */
	public static Vector collectDryPotIndexes(OwnedItem[] items) {
		Vector result = new Vector();

		for(int i = 0; i < items.length; ++i) {
			if(((PotItem) items[i]).flower.dying && items[i].id != -1 && ((PotItem) items[i]).flower.id != -1) {
				result.addElement(new StringBuffer().append(i).toString());
			}
		}

		return result;
	}

	/**
	 * Returns slot indexes as strings for pots that still have coin particles, i.e. a non-empty
	 * particles Vector.
	 */
	public static Vector collectCoinPotIndexes(OwnedItem[] items) {
		Vector result = new Vector();

		for(int i = 0; i < items.length; ++i) {
			if(((PotItem) items[i]).particles.size() > 0) {
				result.addElement(new StringBuffer().append(i).toString());
			}
		}

		return result;
	}

	public final void openShop(int category, int page) {
		// Shows the grid screen only when it is not already current, so switching from the
		// warehouse keeps the same screen.
		if(GameScreen.currentScene != ItemGridScreen.getInstance()) {
			ItemGridScreen.getInstance().show();
		}

		Vector toys = new Vector();

		// Only enabled toys are offered; specials are copied into a new Vector so the extra sell
		// entry added below never lands in ItemStore's own list.
		for(int i = 0; i < ItemStore.getInstance().toyList.size(); ++i) {
			ToyInfo toy;
			if((toy = (ToyInfo)ItemStore.getInstance().toyList.elementAt(i)).enabled) {
				toys.addElement(toy);
			}
		}

		Vector specials = new Vector();

		for(int i = 0; i < ItemStore.getInstance().specialItemList.size(); ++i) {
			specials.addElement(ItemStore.getInstance().specialItemList.elementAt(i));
		}

		GiftInfo sellItem;
		(sellItem = new GiftInfo()).setLines(" \n Vật phẩm đặc biệt. Dùng để đổi vật phẩm thành quà tặng");
		specials.addElement(sellItem);
		ItemGridScreen.getInstance().warehouseMode = false;
		// Tab order matches openWarehouse, so the same category number opens the same kind of tab
		// in both; index 6 is the avatar tab that chooseOwnedItem checks.
		ItemGridScreen.getInstance().setTabs(new Vector[]{
				ItemStore.getInstance().potList, ItemStore.getInstance().flowerList, toys, ItemStore.getInstance().animalList, ItemStore.getInstance().fertilizerList, ItemStore.getInstance().wormList, ItemStore.getInstance().avatarList, specials
		}, new Label("Chọn", new ShopChooseAction(this)));
		ItemGridScreen.getInstance().category = category;
		ItemGridScreen.getInstance().selectedIndex = 0;
		ItemGridScreen.getInstance().refresh();
		// Left key switches to the warehouse and the right key closes the grid.
		ItemGridScreen.getInstance().leftCommand = this.storageMenu;
		ItemGridScreen.getInstance().rightCommand = ItemGridScreen.getInstance().closeCommand;
	}

	public final void openWarehouse(int category) {
		if(GameScreen.currentScene != ItemGridScreen.getInstance()) {
			ItemGridScreen.getInstance().show();
		}

		// Same eight-tab order as the shop, filled with owned items; left key goes to the shop and
		// the right key sells.
		ItemGridScreen.getInstance().warehouseMode = true;
		ItemGridScreen.getInstance().setTabs(new Vector[]{
				ItemStore.getInstance().potItems, ItemStore.getInstance().seedItems, ItemStore.getInstance().toyItems, ItemStore.getInstance().animalItems, ItemStore.getInstance().fertilizerItems, ItemStore.getInstance().wormItems, ItemStore.getInstance().avatarItems, ItemStore.getInstance().specialItems
		}, new Label("Chọn", new ChooseWarehouseItemAction(this)));
		ItemGridScreen.getInstance().category = category;
		ItemGridScreen.getInstance().leftCommand = this.shopMenu;
		ItemGridScreen.getInstance().rightCommand = ItemGridScreen.getInstance().sellCommand;
	}

	public final void showGiftList() {
		ListScreen listScreen = ListScreen.getInstance();
		ItemStore store = ItemStore.getInstance();
		// Lists the gift entries and offers a detail command on the centre key only.
		listScreen.setItems(store.giftList);
		Label detailCommand = new Label("Chi tiết", new ShowGiftDetailAction(this));
		ListScreen.getInstance().open("Vật phẩm", null, detailCommand, null);
	}

	// "Chọn" on an item: buy it in the shop, pick it (avatar) in the storage
	public final void chooseItem() {
		if(ItemGridScreen.getInstance().warehouseMode) {
			this.chooseOwnedItem();
		} else {
			this.purchaseSelected();
		}
	}

	/**
	 * Closes the item grid opened by openShop or openWarehouse.
	 */
	public final void exitOverlay() {
		ItemGridScreen.getInstance().close();
	}

	// opens the main menu, which lists the options the server has pushed first
	public final void showMenu() {
		// pushed elsewhere (at start-up, over the hub) the options wait for the garden's "Menu"
		if(GameScreen.currentScene != this) {
			return;
		}
		GameScreen.closeDialog();
		this.menuCommand.primary.perform();
	}

	// back to the plain own-garden state before logging in again
	public final void reset() {
		// Besides the visit state, this clears move mode, returns to page 0 and forgets the
		// remembered pot, seed and repeat-watering choices.
		this.visitedUser = null;
		this.visiting = false;
		this.currentPage = 0;
		this.moveMode = false;
		this.lastPotId = -1;
		this.lastSeedId = -1;
		this.repeatWatering = false;
		this.leftCommand = this.menuCommand;
		this.rightCommand = this.chooseCommand;
		this.centerCommand = this.functionMenu;
	}

	public final void onEnter() {
		// Clears the pending gift, popups and the inherited active kind before showing the hub
		// menu; openUrl calls this before ending the application.
		GameScreen.flowerGarden.giftItem = null;
		GameScreen.popupMenu.active = false;
		GameScreen.listScroller.active = false;
		GameScreen.activePopup = null;
		TieredGardenScreen.activeKind = -1;
		HubMenu.getInstance().show();
	}

	public final void showChangePassword() {
		// Three password fields, each set to input mode 2, with labels kept in the same order as
		// the fields.
		InputField[] fields = new InputField[3];
		String[] labels;
		(labels = new String[3])[0] = "MK cũ:";
		labels[1] = "MK mới:";
		labels[2] = "Nhập lại:";

		for(int i = 0; i < labels.length; ++i) {
			fields[i] = new InputField();
			fields[i].setMode(2);
		}

		// The send action gets the fields array itself so it can read what was typed when "Gửi" is
		// pressed.
		Label sendCommand = new Label("Gửi", new ChangePasswordAction(this, fields));
		Label closeCommand = new Label("Đóng", new ClosePasswordFormAction(this));
		ChoiceDialog.getInstance().setup(fields, labels, sendCommand, closeCommand, "Đổi mật khẩu");
		// The dialog is drawn over whatever scene is current.
		ChoiceDialog.getInstance().setContent(GameScreen.currentScene);
	}

	protected final void init() {
		// Creates every menu label, each bound to an action holding this screen; until this runs
		// the accessors below return null.
		this.commandMenu = new Label("Thao tác", new NoOpAction(this));
		this.backMenu = new Label("Quay lại", new LeaveOperateModeAction(this));
		this.functionMenu = new Label("Chức năng", new ToolbarMenuAction(this));
		this.actionMenu = new ActionsMenuItem(this, "Thao tác", new EnterOperateModeAction(this));
		this.shopMenu = new ShopMenuItem(this, "Cửa hàng", new OpenGardenShopAction(this));
		this.storageMenu = new WarehouseMenuItem(this, "Kho", new OpenGardenWarehouseAction(this));
		this.miniGameMenu = new MiniGameMenuItem(this, "Game Mini", new MiniGameMenuAction(this));
		this.personalMenu = new PersonalMenuItem(this, "Cá Nhân", new PersonalMenuAction(this));
		this.friendsMenu = new FriendsMenuItem(this, "Bạn bè", new ShowFriendsAction(this));
		this.potMenu = new Label("Thao tác", new PlotMenuAction(this));
		this.lotteryMenu = new LuckyWheelMenuItem(this, "Quay số", new OpenLuckyWheelAction(this));
		this.tienLenMenu = new CardGameMenuItem(this, "Tiến lên", new OpenCardGameAction(this));
		this.infoMenu = new InfoMenuItem(this, "Thông tin", new OpenProfileAction(this));
		this.diaryMenu = new DiaryMenuItem(this, "Nhật ký", new OpenDiaryAction(this));
		this.waterMenu = new WaterMenuItem(this, "Tưới nước", new WaterFlowerAction(this));
		this.fertilizeMenu = new FertilizeMenuItem(this, "Phân bón", new FertilizerMenuAction(this));
		this.tillMenu = new TillSoilMenuItem(this, "Làm đất", new TillSoilAction(this));
		this.harvestMenu = new HarvestAllMenuItem(this, "Thu hoạch", new HarvestAllAction(this));
		this.pickAllCoinsMenu = new CollectAllCoinsMenuItem(this, "Lượm tiền", new CollectAllCoinsAction(this));
		this.waterAllMenu = new WaterAllMenuItem(this, "Tưới nước", new WaterAllAction(this));
		this.catchWormMenu = new CatchWormsMenuItem(this, "Bắt sâu", new CatchWormsAction(this));
		this.enhanceMenu = createEnhanceCommand();
		this.decorateMenu = new DecorateMenuItem(this, "Trang trí", new DecorationListAction(this));
		this.moveDecorMenu = new MoveDecorationMenuItem(this, "Di chuyển", new StartDecorationMoveAction(this));
		this.storeDecorMenu = new StoreDecorationMenuItem(this, "Cất vào kho", new StoreDecorationAction(this));
		this.movePotMenu = new MovePotMenuItem(this, "Di chuyển", new StartPotMoveAction(this));
		this.upgradeMenu = new UpgradePotMenuItem(this, "Nâng cấp", new UpgradePotAction(this));
		this.storePotMenu = new StorePotMenuItem(this, "Cất vào kho", new StorePotAction(this));
		this.flowerMenu = new FlowerMenuItem(this, "Hoa", new FlowerListAction(this));
		this.pickCoinsMenu = new CollectCoinsMenuItem(this, "Lượm tiền", new CollectCoinsAction(this));
	}

	public final void chooseOwnedItem() {
		Drawable selected;
		if((selected = ItemGridScreen.getInstance().getSelectedItem()) instanceof OwnedItem) {
			int category;
			if((category = ItemGridScreen.getInstance().category) == 6) {
				// Avatar tab: asks for confirmation, and the confirm action receives the selected
				// item.
				GameScreen.showConfirm("Bạn có muốn đổi Avatar này không?", new ApplyAvatarAction(this, selected));
			}
			// any other warehouse item but the exchanged-gifts entry: give it to a friend (the friend list comes back in -6, listMode 1: showGiftDialog)
			if(category != 6 && !(selected instanceof SpecialItem)) {
				this.giftItem = (OwnedItem)selected;
				listMode = 1;
				this.exitOverlay();
				PacketSender.getInstance().requestFriendList();
			}

		}
	}

	/**
	 * Per pot: the slot index gives column i % columnCount and row i / columnCount, e.g. slot 6
	 * with 4 columns is column 2, row 1. Only the selected pot on page 0 is marked visible, and a
	 * pending flower effect plays once before its flag is cleared so later frames do not replay
	 * it.
	 */
	protected final void updateItems() {
		boolean firstPage = this.currentPage == 0;
		int length = this.items.length;

		for(int i = 0; i < length; ++i) {
			int x = columnX[i % this.columnCount];
			int y = rowY[i / this.columnCount];
			PotItem pot;
			(pot = (PotItem)this.items[i]).updateParticles(x, y);
			pot.setVisible(i == this.selectedIndices[0] & firstPage);
			if(pot.flower.effectPending) {
				new StarEffect().play(x - 5, y - 20);
				pot.flower.effectPending = false;
			}
		}

	}

	/**
	 * Ticks every plot each frame and marks only the selected one visible, and only while page 1
	 * is shown.
	 */
	protected final void updatePlots() {
		boolean secondPage = this.currentPage == 1;
		int length = this.plots.length;

		for(int i = 0; i < length; ++i) {
			this.plots[i].tick();
			this.plots[i].setVisible(i == this.selectedIndices[1] & secondPage);
		}

	}

	public static void checkNewMessages() {
		// The release flag at index 10 is consumed so one release opens the chat once; the unread
		// count is cleared only when the chat actually opens.
		if(BaseScreen.unreadMessages > 0 && GameScreen.keysReleased[10]) {
			GameScreen.keysReleased[10] = false;
			GameScreen.popupMenu.active = false;
			if(ChatScreen.getInstance().tabs.size() > 0) {
				ChatScreen.getInstance().show(GameScreen.currentScene);
				BaseScreen.unreadMessages = 0;
			} else {
				GameScreen.showMessage("Không có tin nhắn đến");
			}
		}
	}

	public final void update() {
		// Pet physics runs before the inherited update each frame.
		int size = this.pets.size();

		for(int i = 0; i < size; ++i) {
			((Pet)this.pets.elementAt(i)).updatePhysics();
		}

		super.update();
	}

	protected final void paintAboveItems(Graphics g) {
		// Pets are painted after the items so they appear on top of pots and plots.
		for(int i = 0; i < this.pets.size(); ++i) {
			((Pet)this.pets.elementAt(i)).paint(g);
		}

	}

	protected final void paintBelowItems(Graphics g) {
		// Plot row r is drawn at rowY[r + 1], so the loop stops at rowCount - 1 to stay inside
		// rowY; rows whose scrolled y falls outside [0, screenHeight) are skipped. Example:
		// rowCount 3 draws plot rows 0 and 1 at rowY[1] and rowY[2].
		for(int row = 0; row < this.rowCount - 1; ++row) {
			int screenY = rowY[row + 1] + this.rowOffset + GardenScene.scrollOffset;
			if(screenY >= 0 && screenY < GameScreen.screenHeight) {
				int start = row * this.columnCount;

				for(int column = 0; column < this.columnCount; ++column) {
					this.plots[start + column].drawBack(g, columnX[column], rowY[row + 1] + this.rowOffset);
				}
			}
		}

	}

	protected final void drawHud(Graphics g) {
		// Undoes any translation so the panel is drawn in screen coordinates regardless of
		// scrolling.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if(this.visitedUser != null) {
			this.visitedUser.drawPanel(g, 2, 2);
		} else {
			SkyGardenMidlet.session.drawPanel(g, 2, 2);
		}

	}

	public final void handleInput() {
		if(GameScreen.pointerReleased) {
			// A release counts as a tap only if the view scrolled less than 40 pixels since the
			// drag started.
			if(Math.abs(GardenScene.scrollOffset - this.scrollStart) < 40) {
				int savedY = GameScreen.pointerY;
				// Converts the pointer into content coordinates for the plot hit test; it is
				// restored afterwards so the HUD check and the superclass see screen coordinates.
				GameScreen.pointerY -= GardenScene.scrollOffset;
				if(this.currentPage == 1) {
					int length = this.plots.length;

					for(int i = 0; i < length; ++i) {
						ToyItem plot = this.plots[i];
						int column = i % this.columnCount;
						int row = i / this.columnCount;
						// Hit box is centred on the column x and reaches 10 pixels above the
						// plot's drawn top.
						if(GameScreen.isPointerInRect(columnX[column] - plot.width / 2, rowY[row + 1] + this.rowOffset - 10, plot.width, plot.height + 10)) {
							if(this.moveMode) {
								if(this.selectedIndices[1] == i) {
									// Tapping the already selected plot raises the same key flag
									// the key branch below handles, so it acts as a confirm.
									GameScreen.keysPressed[5] = true;
									break;
								}

								if(this.plots[i].id == -1) {
									// In move mode a tap on an empty slot swaps the moving plot
									// into it and the selection follows it; occupied targets are
									// refused with a message.
									this.selectedIndices[1] = swapItems(this.plots, this.selectedIndices[1], i);
									this.getItems();
									break;
								}

								GameScreen.showMessage("Không di chuyển được đến vị trí này");
								break;
							}

							if(this.selectedIndices[1] == i) {
								GameScreen.keysPressed[5] = true;
								break;
							}

							this.selectedIndices[1] = i;
							this.getItems();
							break;
						}
					}
				}

				GameScreen.pointerY = savedY;
			}

			if(this.visitedUser != null) {
				// The visited player's panel is hit-tested at hudRight - 23; the own panel at the
				// top-left opens the profile.
				if(GameScreen.isPointerInRect(GameScreen.hudRight - 23, 2, this.visitedUser.panelWidth, this.visitedUser.panelHeight)) {
					PlayerInfoScreen.getInstance().show(this.visitedUser);
				}
			} else if(GameScreen.isPointerInRect(2, 2, SkyGardenMidlet.session.panelWidth, SkyGardenMidlet.session.panelHeight)) {
				openProfile();
			}
		}

		if(GameScreen.keysPressed[5]) {
			if(this.currentPage == 1) {
				if(this.moveMode) {
					// Moving to a different slot sends the move and leaves move mode to
					// finishMove; confirming on the starting slot cancels locally.
					if(this.lastSelected != this.selectedIndices[1]) {
						PacketSender.getInstance().sendMovePlot(this.lastSelected, this.selectedIndices[1]);
					} else {
						this.moveMode = false;
						this.plots[this.selectedIndices[1]].selected = false;
					}

					this.updateScrollTarget();
				} else {
					ToyItem plot;
					// An empty plot offers only decorating; an occupied one offers storing or
					// moving it.
					if((plot = this.plots[this.selectedIndices[1]]).id == -1) {
						Vector menu;
						(menu = new Vector()).addElement(this.decorateMenu);
						GameScreen.popupMenu.show(menu, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
					} else {
						Vector menu;
						(menu = new Vector()).addElement(this.storeDecorMenu);
						menu.addElement(this.moveDecorMenu);
						GameScreen.popupMenu.show(menu, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
					}
				}

				// The flag is cleared so the inherited handler below does not act on the same
				// press.
				GameScreen.keysPressed[5] = false;
			} else if(this.moveMode) {
				if(this.lastSelected != this.selectedIndices[0]) {
					PacketSender.getInstance().sendMovePot(this.lastSelected, this.selectedIndices[0]);
				} else {
					this.moveMode = false;
					this.items[this.selectedIndices[0]].selected = false;
				}

				this.updateScrollTarget();
				GameScreen.keysPressed[5] = false;
			}
		}

		super.handleInput();
	}

	protected final OwnedItem[] getItems() {
		// Page 0 works on pots, any other page on plots.
		return this.currentPage == 0 ? this.items : this.plots;
	}

	public final void showGiftDialog() {
		Label giveCommand = new Label("Tặng", new InputQuantityAction(this));
		ListScreen.getInstance().setItems(ItemStore.getInstance().friendList);
		// Needs giftItem set, since the title is built from its label.
		ListScreen.getInstance().open(new StringBuffer("Tặng ").append(this.giftItem.label).append(" cho").toString(), null, giveCommand, null);
	}

	public final void setPot(short slot, short potId) {
		// Pot id -1 means removal: the old pot's id is counted back into kind-1 stock before the
		// slot is cleared, so this order matters. Otherwise one of the new pot is taken from stock
		// and the slot is given an empty flower and the new template.
		if(potId == -1) {
			ItemStore.getInstance().changeItemCount(1, this.items[slot].id, 1);
			this.items[slot].id = -1;
		} else {
			ItemStore.getInstance().changeItemCount(1, potId, -1);
			PotItem pot;
			(pot = (PotItem)this.items[slot]).flower.id = -1;
			pot.id = potId;
			pot.template = ItemStore.getInstance().getPot(potId);
		}

	}

	public final void setDecoration(short slot, short toyId) {
		// Same scheme as setPot for plots, using kind 3: removal returns the old toy to stock
		// before clearing, placement takes one away.
		if(toyId == -1) {
			ItemStore.getInstance().changeItemCount(3, this.plots[slot].id, 1);
			this.plots[slot].id = -1;
		} else {
			this.plots[slot].id = toyId;
			this.plots[slot].template = ItemStore.getInstance().getToy(toyId);
			ItemStore.getInstance().changeItemCount(3, toyId, -1);
		}

	}

	public final void setFlower(short slot, short flowerId, short growth) {
		PotItem pot = (PotItem)this.items[slot];
		// Flower id -1 clears the flower with an effect at the pot and scatters its coins;
		// otherwise one kind-0 item is taken from stock and planted with the given growth.
		if(flowerId == -1) {
			int column = slot % this.columnCount;
			int row = slot / this.columnCount;
			new Effect().play(0, columnX[column] - 10, rowY[row] - 40);
			pot.clearFlower();
			pot.scatterCoins();
		} else {
			ItemStore.getInstance().changeItemCount(0, flowerId, -1);
			pot.plantFlower(ItemStore.getInstance().getFlower(flowerId), growth);
		}

	}

	public static void handleFriendRequest(Player friend, boolean accepted) {
		if(accepted) {
			GameScreen.showMessage(new StringBuffer(String.valueOf(friend.label)).append(" đã nhận lời kết bạn").toString());
			friend.owned = true;
			// Adds the friend only when a friend list exists and does not already contain it.
			if(ItemStore.getInstance().friendList != null && !ItemStore.getInstance().friendList.contains(friend)) {
				ItemStore.getInstance().friendList.addElement(friend);
			}

		} else {
			GameScreen.showMessage(new StringBuffer(String.valueOf(friend.label)).append(" không đồng ý").toString());
		}
	}

	public final void onFriendsLoaded(Vector friends) {
		// The list is stored whatever listMode is, so later lookups in load can match visited
		// owners.
		ItemStore.getInstance().friendList = friends;
		if(listMode == 1) {
			this.showGiftDialog();
		} else if(listMode == 0) {
			ListScreen.getInstance().setItems(ItemStore.getInstance().friendList);
			Label chatCommand = new Label("Chat", new ChatWithFriendAction(this));
			Label visitCommand = new Label("Thăm nhà", new VisitFriendGardenAction(this));
			Label menuCommand = new Label("Menu", new FriendMenuOpenAction(this));
			ListScreen.getInstance().open("Bạn bè", menuCommand, chatCommand, visitCommand);
			GameScreen.closeDialog();
		} else if(listMode == 2) {
			ListScreen.getInstance().setItems(ItemStore.getInstance().friendList);
			Label inviteCommand = new Label("Mời", new InviteFriendAction(this));
			ListScreen.getInstance().open("Mời bạn chơi", null, inviteCommand, null);
			GameScreen.closeDialog();
		}

	}

	public final void showRankList(Vector ranking) {
		// All three ranking caches are dropped and only the current tab's slot is refilled; with
		// tabIndex outside 0 to 2 the list items are set but no list is opened.
		ItemStore.getInstance().levelRanking = null;
		ItemStore.getInstance().landRanking = null;
		ItemStore.getInstance().wealthRanking = null;
		if(this.tabIndex == 0) {
			ItemStore.getInstance().levelRanking = ranking;
		} else if(this.tabIndex == 1) {
			ItemStore.getInstance().landRanking = ranking;
		} else if(this.tabIndex == 2) {
			ItemStore.getInstance().wealthRanking = ranking;
		}

		ListScreen.getInstance().setItems(ranking);
		// Narrow screens, 160 pixels or less, get the shorter label.
		Label viewCommand = new Label(GameScreen.screenWidth > 160 ? "Xem thông tin" : "Xem", new ShowInfoAction(this));
		Label recordCommand = new Label("Kỷ lục", new RankingMenuAction(this));
		if(this.tabIndex == 0) {
			ListScreen.getInstance().open("Cấp độ", recordCommand, null, viewCommand);
		} else if(this.tabIndex == 1) {
			ListScreen.getInstance().open("Địa chủ", recordCommand, null, viewCommand);
		} else if(this.tabIndex == 2) {
			ListScreen.getInstance().open("Đại gia", recordCommand, null, viewCommand);
		}

		GameScreen.closeDialog();
	}

	public static void applySale(short kind, short id, short walletIndex, int amount, short count) {
		// The sale amount goes to the pending balance at walletIndex, and count items of that kind
		// leave stock.
		SkyGardenMidlet.session.addPending(amount, walletIndex);
		ItemStore.getInstance().changeItemCount(kind, id, -count);
	}

	public final void finishMove(int kind, short slot) {
		// Kind 1 clears the pot's selection, kind 3 the plot's; any other kind only ends move
		// mode.
		if(kind == 1) {
			this.items[slot].selected = false;
		} else if(kind == 3) {
			this.plots[slot].selected = false;
		}

		this.moveMode = false;
	}

	public final void showFertilizeResult(short slot, short stage, short growthTime, short fertilizerId) {
		PotItem pot;
		(pot = (PotItem)this.items[slot]).flower.stage = stage;
		pot.flower.setLevel(growthTime);
		ItemStore.getInstance().changeItemCount(5, fertilizerId, -1);
		int column = slot % this.columnCount;
		int row = slot / this.columnCount;
		new Effect().play(2, columnX[column] + 8, rowY[row] - 50);
		ParticleBurst particles;
		(particles = new ParticleBurst()).count = 10;
		particles.emit(columnX[column], rowY[row] - 50, 0, 3);
	}

	public final void applyHarvest(short slot, int gold, int exp, int points) {
		// Negative gold is treated as 0 before crediting.
		if(gold < 0) {
			gold = 0;
		}

		SkyGardenMidlet.session.addPending(gold, 0);
		if(SkyGardenMidlet.session.updateLevel(exp)) {
			// A level-up is announced as a chat message from sender id -9999, which also bumps the
			// unread count when the chat is not shown.
			notifyMessage(-9999, "Admin", new StringBuffer("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.session.level).toString(), "");
		}

		((PotItem)this.items[slot]).scatter();
		int column = slot % this.columnCount;
		int row = slot / this.columnCount;
		// The scroll offset is added because the floating texts use screen coordinates; the points
		// text sits 10 pixels right and lower than the gold text.
		new FloatText().show(new StringBuffer("+").append(gold).toString(), columnX[column], rowY[row] - 20 + GardenScene.scrollOffset, 16776960, 0);
		new FloatText().show(new StringBuffer("+").append(points).toString(), columnX[column] + 10, rowY[row] - 10 + GardenScene.scrollOffset, 65280, 0);
		SkyGardenMidlet.session.updateProgress();
	}

	public static void openProfile() {
		// Uses the cached profile when already loaded, otherwise asks the server for the session
		// player's profile.
		if(SkyGardenMidlet.session.profileLoaded) {
			ProfileScreen.getInstance().loadPlayerData(SkyGardenMidlet.session);
		} else {
			PacketSender.getInstance().requestProfile(SkyGardenMidlet.session.id);
		}

	}

	public final void showCoinsPicked(short slot, int gold) {
		int column = slot % this.columnCount;
		int row = slot / this.columnCount;
		// Positive gold is credited and shown with coins scattered; zero shows "Hết rồi"; negative
		// values change nothing.
		if(gold > 0) {
			SkyGardenMidlet.session.addPending(gold, 0);
			new FloatText().show(new StringBuffer("+").append(gold).toString(), columnX[column], rowY[row] - 20 + GardenScene.scrollOffset, 16776960, 0);
			new ParticleBurst().emit(columnX[column], rowY[row] - 50, 2, 3);
			((PotItem)this.items[slot]).scatterCoins();
			SkyGardenMidlet.session.updateProgress();
		} else if(gold == 0) {
			new FloatText().show("Hết rồi", columnX[column] - 20, rowY[row] - 20 + GardenScene.scrollOffset, 16711680, 0);
		}

	}

	/**
	 * Cost is taken and the pot template replaced and the items used whether or not the upgrade
	 * succeeded; only the feedback differs.
	 */
	public final void completePotUpgrade(short slot, boolean success, short potId, int cost, short itemId, short itemCount) {
		PotInfo potType = ItemStore.getInstance().getPot(potId);
		SkyGardenMidlet.session.subtractPending(cost, 0);
		((PotItem)this.items[slot]).setIdAndTemplate(potId, potType);
		ItemStore.getInstance().changeItemCount(4, itemId, -itemCount);
		if(success) {
			int column = slot % this.columnCount;
			int row = slot / this.columnCount;
			new StarEffect().play(columnX[column], rowY[row]);
		} else {
			GameScreen.showMessage("Nâng cấp thất bại, chúc bạn may mắn lần sau!");
		}

	}

	public final void applyWormCaught(short slot, short itemId) {
		((PotItem)this.items[slot]).flower.locked = false;
		ItemStore.getInstance().changeItemCount(4, itemId, 1);
	}

	public final void feedBirds(short petId) {
		int size = this.pets.size();

		// Every pet with a matching id is fed and uses one of its feed items, and the message
		// appears even when nothing matched.
		for(int i = 0; i < size; ++i) {
			Pet pet;
			if((pet = (Pet)this.pets.elementAt(i)).id == petId) {
				pet.hungry = false;
				ItemStore.getInstance().changeItemCount(4, pet.feedWormId, -1);
			}
		}

		GameScreen.showMessage("Đã cho chim ăn");
	}

	public final void onGemPrice(int mode, int price, int value) {
		// A value other than -1 sets the completed row count; with -1, mode 0 offers to buy at the
		// given price and any other mode calls onCloudUnlocked with it.
		if(value != -1) {
			this.completedRows = value;
		}
		else{
			if (mode == 0) {
				GameScreen.showConfirm("Giá của viên ngọc là " + price + " Bạn có muốn mua ", new BuyGardenGemAction(this));
			}
			else{
				onCloudUnlocked(price, 0);
			}
		}
	}

	public static void notifyMessage(int senderId, String sender, String text, String extra) {
		ChatScreen.getInstance().receiveMessage(senderId, sender, text, extra);
		// The unread counter grows only while the chat screen is not current; if it is, the count
		// resets to 0.
		if(GameScreen.currentScene != ChatScreen.getInstance()) {
			++BaseScreen.unreadMessages;
		} else {
			BaseScreen.unreadMessages = 0;
		}

	}

	public final void showSearchResults(Vector results) {
		// An empty result keeps the previous search results and only shows a message.
		if(results.size() > 0) {
			if(ItemStore.getInstance().searchResults != null) {
				ItemStore.getInstance().searchResults.removeAllElements();
				ItemStore.getInstance().searchResults = null;
			}

			ItemStore.getInstance().searchResults = results;
			ListScreen.getInstance().setItems(results);
			Label addCommand = new Label("Kết bạn", new AddFriendAction(this));
			ListScreen.getInstance().open("Tìm kiếm", null, addCommand, null);
			GameScreen.closeDialog();
		} else {
			GameScreen.showMessage("Không tìm thấy bạn");
		}

	}

	public static void showQuest(short questIndex, Vector tasks, short goal, short progress, short bonus, Vector rewards) {
		RewardScreen.getInstance().show(new StringBuffer("Nhiệm vụ ").append(questIndex).toString(), tasks, rewards, goal, progress, bonus, null, null);
		GameScreen.closeDialog();
	}

	public final void showQuestReward(short questId, short gold, short dina, short exp, Vector rewards, int expGained) {
		int size = rewards.size();

		// Reward counts are added to stock before the dialog appears; the OK action gets gold,
		// dina and expGained to apply afterwards.
		for(int i = 0; i < size; ++i) {
			OwnedItem reward = (OwnedItem)rewards.elementAt(i);
			ItemStore.getInstance().changeItemCount(reward.kind, reward.id, reward.count);
		}

		GameScreen.showTaskReward(questId, gold, dina, exp, rewards, new Label("OK", new QuestRewardOkAction(this, gold, dina, expGained)));
	}

	public static void showDiary(Vector entries) {
		GameScreen.closeDialog();
		// Replaces the cached diary list with the new entries and opens it with no commands.
		if(ItemStore.getInstance().diaryList != null) {
			ItemStore.getInstance().diaryList.removeAllElements();
			ItemStore.getInstance().diaryList = null;
		}

		ItemStore.getInstance().diaryList = entries;
		ListScreen.getInstance().setItems(entries);
		ListScreen.getInstance().open("Nhật ký", null, null, null);
	}

	public final void showDailyQuest(byte questIndex, int goal, int progress, int bonus, int questId, int questLevel, Vector tasks, boolean accepted, Vector rewards, int helpPrice) {
		GameScreen.closeDialog();
		// A quest index of -1 means no quests are left for the day. Before acceptance the screen
		// gets an accept command and no rescue command; after acceptance it gets the rescue
		// command and no accept command.
		if(questIndex != -1) {
			Label acceptCommand = null;
			this.rescueMenu = null;
			if(!accepted) {
				acceptCommand = new Label(GameScreen.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV", new AcceptQuestAction(this, questId, questLevel));
			} else {
				this.rescueMenu = new Label("Cứu trợ", new QuestHelpAction(this, helpPrice));
			}
			RewardScreen.getInstance().show("Nhiệm vụ mỗi ngày " + questIndex, rewards, tasks, goal, progress, bonus, rescueMenu, acceptCommand);
			this.rescueMenu = new Label("Cứu trợ", new QuestHelpAction(this, helpPrice)); // offered once the quest is accepted (QuestAcceptedAction)
		} else {
			GameScreen.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
		}

	}

	public final void showQuestSuccess(int gold, int dina) {
		// QuestAcceptedAction receives gold and dina to apply when the info dialog is dismissed.
		GameScreen.showInfo("Nhận nhiệm vụ thành công", new QuestAcceptedAction(this, gold, dina));
	}

	public static void applyGiftSent(int fee, short kind, short id, int amount) {
		// The fee comes from wallet index 1; the given amount leaves stock and is shown as a
		// negative number with the item's icon at a random spot near the screen centre.
		SkyGardenMidlet.session.subtractPending(fee, 1);
		ItemStore.getInstance().changeItemCount(kind, id, -amount);
		FloatText text = new FloatText();
		int x = GameScreen.centerX - 20 + GameUtils.randomInt(40);
		int y = GameScreen.centerY - 20 + GameUtils.randomInt(40);
		text.showWithIcon(new StringBuffer().append(-amount).toString(), x, y, kind, id);
	}

	public final void waterAllPots() {
		// Every dry pot found by collectDryPotIndexes is marked watered and gets a splash effect
		// and a 10-particle burst with lifetime 60 above it.
		Vector indexes = collectDryPotIndexes(this.items);

		for(int i = 0; i < indexes.size(); ++i) {
			int index = Integer.parseInt(indexes.elementAt(i).toString());
			((PotItem)this.items[index]).flower.dying = false;
			int x = columnX[index % this.columnCount];
			int y = rowY[index / this.columnCount];
			new Effect().play(1, x + 10, y - 50);
			ParticleBurst particles;
			(particles = new ParticleBurst()).count = 10;
			particles.lifetime = 60;
			particles.burst(x, y - 50);
		}

	}

	public final void openUrl(String url) {
		// Stored before the request so it is kept even if opening fails.
		ItemStore.getInstance().forumUrl = url;

		try {
			// On success the game goes back to the hub state and ends the MIDlet; if the platform
			// has no handler the game stays open and shows an error message.
			SkyGardenMidlet.instance.platformRequest(url);
			this.onEnter();
			SkyGardenMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
			GameScreen.showMessage("Không mở được trang " + url);
		}

	}

	public final void showEnhanceResult(int slot, int itemId, int itemKind, int itemCount) {
		// Builds a preview pot with the same pot id and a fresh flower of the same flower id in
		// state -50, used as the dialog image; the confirm action gets the real pot, slot and item
		// details.
		PotItem preview = new PotItem(this.items[slot].id);
		PotItem pot = (PotItem)this.items[slot];
		preview.flower = new Flower(pot.flower.id);
		preview.flower.state = -50;
		GameScreen.showDialogWithCallbacks(new StringBuffer("Bạn đã cường hóa được: ").append(pot.flower.label).append(". Hãy qua vườn cảnh vệ nhận vật phẩm").toString(), new StoreEnhancedTreeAction(this, slot, pot, itemId, itemKind, itemCount), null, preview);
	}

	public final Label createEnhanceCommand() {
		// Kept separate from init so the enhance label can be created the same way elsewhere.
		return new EnhanceMenuItem(this, "Cường hóa", new EnhanceStoneMenuAction(this));
	}

	// accessors used by the command and action classes

	static Label getChooseCommand(GardenScreen screen) {
		return screen.chooseCommand;
	}

	static Label getMenuCommand(GardenScreen screen) {
		return screen.menuCommand;
	}

	static Label getFunctionMenu(GardenScreen screen) {
		return screen.functionMenu;
	}

	static Label getHarvestMenu(GardenScreen screen) {
		return screen.harvestMenu;
	}

	static Label getWaterAllMenu(GardenScreen screen) {
		return screen.waterAllMenu;
	}

	static Label getPickAllCoinsMenu(GardenScreen screen) {
		return screen.pickAllCoinsMenu;
	}

	static Label getCloseCommand(GardenScreen screen) {
		return screen.closeCommand;
	}

	static Label getCommandMenu(GardenScreen screen) {
		return screen.commandMenu;
	}

	// true when the item selected in the inventory is of type 10
	static boolean isSpecialItemSelected(GardenScreen screen) {
		// Casts the selected grid item to InfoBox, so any other selection type throws.
		if(((InfoBox) ItemGridScreen.getInstance().getSelectedItem()).type == 10) {
			return true;
		}
		return false;
	}

	static void setLastPotId(GardenScreen screen, int lastPotId) {
		screen.lastPotId = lastPotId;
	}

	static void setLastSeedId(GardenScreen screen, int lastSeedId) {
		screen.lastSeedId = lastSeedId;
	}

	static void setRepeatWatering(GardenScreen screen, boolean repeatWatering) {
		screen.repeatWatering = repeatWatering;
	}

	static Label getActionMenu(GardenScreen screen) {
		return screen.actionMenu;
	}

	static Label getMiniGameMenu(GardenScreen screen) {
		return screen.miniGameMenu;
	}

	static Label getPersonalMenu(GardenScreen screen) {
		return screen.personalMenu;
	}

	static Label getFriendsMenu(GardenScreen screen) {
		return screen.friendsMenu;
	}

	static Label getPotMenu(GardenScreen screen) {
		return screen.potMenu;
	}

	static Label getBackMenu(GardenScreen screen) {
		return screen.backMenu;
	}

	static Label getHomeCommand(GardenScreen screen) {
		return screen.homeCommand;
	}

	static Label getTienLenMenu(GardenScreen screen) {
		return screen.tienLenMenu;
	}

	static Label getLotteryMenu(GardenScreen screen) {
		return screen.lotteryMenu;
	}

	static Label getInfoMenu(GardenScreen screen) {
		return screen.infoMenu;
	}

	static Label getDiaryMenu(GardenScreen screen) {
		return screen.diaryMenu;
	}

	static int getLastSeedId(GardenScreen screen) {
		return screen.lastSeedId;
	}

	static int getLastPotId(GardenScreen screen) {
		return screen.lastPotId;
	}

	static Label getFlowerMenu(GardenScreen screen) {
		return screen.flowerMenu;
	}

	static Label getMovePotMenu(GardenScreen screen) {
		return screen.movePotMenu;
	}

	static Label getUpgradeMenu(GardenScreen screen) {
		return screen.upgradeMenu;
	}

	static Label getStorePotMenu(GardenScreen screen) {
		return screen.storePotMenu;
	}

	static Label getEnhanceMenu(GardenScreen screen) {
		return screen.enhanceMenu;
	}

	static boolean isRepeatWatering(GardenScreen screen) {
		return screen.repeatWatering;
	}

	static Label getWaterMenu(GardenScreen screen) {
		return screen.waterMenu;
	}

	static Label getPickCoinsMenu(GardenScreen screen) {
		return screen.pickCoinsMenu;
	}

	static Label getCatchWormMenu(GardenScreen screen) {
		return screen.catchWormMenu;
	}

	static Label getTillMenu(GardenScreen screen) {
		return screen.tillMenu;
	}

	static Label getFertilizeMenu(GardenScreen screen) {
		return screen.fertilizeMenu;
	}

	static Label getRescueMenu(GardenScreen screen) {
		return screen.rescueMenu;
	}
}
