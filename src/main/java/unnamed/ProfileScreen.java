/*
 * Profile editor drawn over whatever scene was current when it opened. loadPlayerData copies a
 * Player into four text rows and an avatar slot, and closeScreen clears the commands and shows
 * that scene again. Focus moves by tap or by the up and down keys. The focused row sets the right
 * soft key: the field's own command, the gender chooser for row 3, or the avatar change for the
 * last row. Typed keys go only to the text rows, and ProfileSaveAction reads them back through
 * getFieldItems.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class ProfileScreen extends BaseScreen {

	/**
	 * Five entries. Rows 0 to 3 are the name, status, mobile and gender text fields. Index 4 is
	 * the 36x32 avatar slot, whose position and focus drive drawing and tap hit tests.
	 */
	private InputField[] fieldItems;
	/**
	 * One label per fieldItems entry, drawn at each row's y, so the two arrays must stay the same
	 * length.
	 */
	private String[] labels = {"Họ tên", "Status", "Mobile", "Giới tính", "Avatar"};

	private int fieldWidth, fieldX, focusIndex = 0;

	private Label closeAction;
	private Label avatarAction;
	private Label saveAction;
	private Label genderAction;

	/**
	 * Set by AvatarConfirmAction and cleared by ProfileCloseAction.
	 */
	boolean needsRefresh = false;
	/**
	 * Scene that was current when loadPlayerData ran. update and paint run it underneath this
	 * screen, and closeScreen returns to it.
	 */
	private BaseScreen parentScreen;
	private static ProfileScreen instance;
	private Player playerData;

	public static ProfileScreen getInstance() {
		if (instance == null) {
			instance = new ProfileScreen();
		}
		return instance;
	}

	public final void loadPlayerData(Player data) {
		playerData = data;
		// Read before super.show, which makes this screen the current scene.
		parentScreen = GameScreen.currentScene;
		// Row 0 starts focused, so the right soft key starts as that row's own command.
		rightCommand = fieldItems[0].commandLabel;
		leftCommand = closeAction;
		centerCommand = saveAction;
		fieldItems[0].setText(playerData.name);
		fieldItems[1].setText(playerData.title);
		fieldItems[2].setText(playerData.subtitle);
		// A rank of 1 shows as "Nữ" and any other value as "Nam", matching the 1/0 gender that
		// ProfileSaveAction sends.
		fieldItems[3].setText(playerData.rank == 1 ? "Nữ" : "Nam");
		focusIndex = 0;
		refreshSelection();
		super.show();
	}

	public ProfileScreen() {
		int startY;

		if (GameScreen.screenHeight > 160) {
			this.menuWidth = GameScreen.threeQuarterWidth;
			this.menuX = (GameScreen.screenWidth - this.menuWidth) / 2;
			// Panel height is seven rows of line height plus 2, plus 40 pixels; for example, a
			// line height of 18 gives 7*20+40 = 180.
			this.menuHeight = (5 + 2) * (lineHeight + 2) + 10 + 30;
			this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
		} else {
			this.menuWidth = GameScreen.screenWidth;
			this.menuX = 0;
			this.menuHeight = (5 + 2) * (lineHeight + 2) + 10 + 30;
			this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
		}
		// Labels take the first 70 pixels of the panel. Fields start there and stop 5 pixels short
		// of its right edge.
		this.fieldWidth = this.menuWidth - 75;
		this.fieldX = this.menuX + 70;

		startY = menuY + 15 + (lineHeight + 2) / 2;
		// The loop builds only the four text rows. The last slot is filled separately as the
		// avatar slot.
		this.fieldItems = new InputField[6 - 1];
		for (int i = 0; i < this.fieldItems.length - 1; i++) {
			this.fieldItems[i] = new InputField();
			this.fieldItems[i].positionY = startY;
			this.fieldItems[i].width = this.fieldWidth;
			this.fieldItems[i].height = lineHeight + 2;
			// The mobile row uses mode 1 and the others mode 0.
			if (i == 2) {
				this.fieldItems[2].setMode(1);
			} else {
				this.fieldItems[i].setMode(0);
			}
			
			this.fieldItems[i].focused = false;
			// Rows are spaced line height plus 4 apart but are line height plus 2 tall, leaving a
			// 2-pixel gap between them.
			startY += lineHeight + 4;
		}

		this.fieldItems[4] = new InputField();
		this.fieldItems[4].positionY = startY;
		this.fieldItems[4].width = 36;
		this.fieldItems[4].height = 32;

		this.fieldItems[0].focused = true;

		this.saveAction = new Label("Thay đổi", new ProfileSaveAction(this));
		this.closeAction = new Label("Đóng", new ProfileCloseAction(this));
		this.avatarAction = new Label("Đổi Avatar", new ChangeAvatarAction(this));
		this.genderAction = new Label("Chọn", new GenderChoiceAction(this));
	}

	/**
	 * parentScreen must have been set by loadPlayerData before this runs.
	 */
	public final void closeScreen() {
		this.centerCommand = null;
		this.rightCommand = null;
		this.leftCommand = null;
		GameScreen.listScroller.stop();
		this.parentScreen.show();
	}

	public final void update() {

		parentScreen.update();

		for (int i = 0; i < this.fieldItems.length; i++) {
			InputField item = this.fieldItems[i];
			// Slides each row toward fieldX by half the remaining gap on each frame, rounded up.
			// For example, from x 0 toward 100 it goes 50, 75, 88, 94, 97, 99, 100.
			if (item.positionX != this.fieldX) {
				int dx = this.fieldX - item.positionX;
				item.positionX += dx + 1 >> 1;
			}

			item.update();
		}
	}

	public final void handleInput() {

		// A tap focuses the row it hits and unfocuses every other row. A tap outside all rows
		// therefore clears focus without changing focusIndex.
		if (GameScreen.pointerReleased) {
			InputField field;
			for (int i = 0; i < this.fieldItems.length; i++) {
				field = this.fieldItems[i];

				if (GameScreen.isPointerInRect(field.positionX, field.positionY, field.width, field.height)) {
					this.focusIndex = i;
					field.focused = true;

					if (focusIndex == this.fieldItems.length - 1) {
						this.rightCommand = avatarAction;
					} else if (focusIndex == 3) {
						this.rightCommand = genderAction;
					}else{
						rightCommand = field.commandLabel;
					}
				} else {
					field.focused = false;
				}
			}
		}

		// key 2 moves the selection up, key 8 moves it down
		if (GameScreen.keysPressed[2]) {
			// Focus wraps around: up from row 0 goes to the avatar slot, and down from the avatar
			// slot returns to row 0.
			this.focusIndex--;
			if (this.focusIndex < 0) {
				this.focusIndex = this.fieldItems.length - 1;
			}
		} else if (GameScreen.keysPressed[8]) {
			this.focusIndex++;
			if (this.focusIndex >= this.fieldItems.length) {
				this.focusIndex = 0;
			}
		}
		// Clearing all key states makes one press move focus by exactly one row. It also drops any
		// soft-key press from the same frame before super.handleInput reads it.
		if (GameScreen.keysPressed[2] || GameScreen.keysPressed[8]) {
			GameScreen.clearKeyStates();
			this.refreshSelection();
		}

		super.handleInput();
	}

	/**
	 * Marks only the focused row as focused and sets the right soft key the same way the tap path
	 * does.
	 */
	private void refreshSelection() {
		int length = this.fieldItems.length;
		InputField item;
		for (int i = 0; i < length; i++) {
			item = this.fieldItems[i];
			if (focusIndex == i) {
				item.focused = true;
				if (focusIndex == length - 1) {
					rightCommand = avatarAction;
				}else if (focusIndex == 3) {
					rightCommand = genderAction;
				} else{
					rightCommand = item.commandLabel;
				}
			}
			item.focused = focusIndex == i;
		}
	}

	public final void handleKeyReleased(int keyCode) {

		// The avatar slot receives no typed keys.
		for (int i = 0; i < this.fieldItems.length - 1; i++) {
			if (this.fieldItems[i].focused) {
				this.fieldItems[i].handleKey(keyCode);
			}
		}
		super.handleKeyReleased(keyCode);
	}

	public final void paint(Graphics g) {
		parentScreen.paint(g);
		int translateX = g.getTranslateX();
		int translateY = g.getTranslateY();
		g.translate(-translateX, -translateY);
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		ChoiceBubble.drawTiledPanel(g, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 7);

		int startY = this.menuY + 10;

		TextUtil.drawText(g, "Thông tin", this.menuX + this.menuWidth / 2, startY - 4, 10241037, 16640197, Graphics.HCENTER);

		for (int i = 0; i < this.labels.length; i++) {
			TextUtil.drawText(g, this.labels[i], this.menuX + 10, this.fieldItems[i].positionY + 4, 10241037, Graphics.LEFT);
		}

		int avatarIndex = this.fieldItems.length - 1;
		// The avatar slot is framed 10 pixels left of its x, with two outlines added when it is
		// focused.
		ChoiceBubble.drawCorner(g, this.fieldItems[avatarIndex].positionX - 10, this.fieldItems[avatarIndex].positionY);

		if (this.fieldItems[avatarIndex].focused) {
			g.setColor(11162897);
			g.drawRect(this.fieldItems[avatarIndex].positionX - 10, this.fieldItems[avatarIndex].positionY, 31, 32);
			g.setColor(16777215);
			g.drawRect(this.fieldItems[avatarIndex].positionX - 9, this.fieldItems[avatarIndex].positionY + 1, 29, 30);
		}

		// Each text row is drawn 5 pixels left of its slid position and moved back afterwards, so
		// the shift does not build up across frames.
		for (int i = 0; i < this.fieldItems.length - 1; i++) {
			this.fieldItems[i].positionX = this.fieldItems[i].positionX - 5;
			this.fieldItems[i].draw(g);
			this.fieldItems[i].positionX += 5;
		}

		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

		int textX = this.menuX + 10;
		// The avatar and experience lines are placed from row 3's y: the avatar 25 pixels below it
		// and the experience text 60 below.
		int textY = this.fieldItems[3].positionY;
		textY += 40;
		playerData.avatar.drawHighlight(g, this.menuX + 59, textY - 15);
		textY += 20;

		TextUtil.drawText(g, "Kinh nghiệm: " + playerData.experience, textX, textY, 10241037, Graphics.LEFT);

		// Draws the soft-key bar on top of the panel.
		super.paint(g);
	}

	/**
	 * Package-level accessors that the action classes use to reach the fields and the loaded
	 * player.
	 */
	static InputField[] getFieldItems(ProfileScreen screen) {
		return screen.fieldItems;
	}

	static Player getPlayerData(ProfileScreen screen) {
		return screen.playerData;
	}
}
