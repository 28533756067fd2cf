/*
 * Shows a titled room list as an overlay on the garden screen. setRooms supplies RoomRow entries
 * and sizes the scroll bar and the shared list scroller at 40 pixels per row. paint draws the
 * garden first, then only the rows in the visible range, highlighting selectedIndex. Selecting the
 * already selected row again runs the center command, which requests that room's tables. A single
 * instance is kept through getInstance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class GameRoomListScreen extends BaseScreen {

	

	private String title;

	/**
	 * Lazily created on the first getInstance call.
	 */
	private static GameRoomListScreen instance;

	public static GameRoomListScreen getInstance() {
		if (instance == null) {
			instance = new GameRoomListScreen();
		}
		return instance;
	}

	private BaseScreen previousScreen;


	/**
	 * Current room rows, each a RoomRow. It is null until setRooms runs, and both paint and
	 * JoinRoomAction index into it.
	 */
	private Vector rooms = null;

	public GameRoomListScreen() {
		leftCommand = new Label("Menu", new RoomListMenuAction(this));
		centerCommand = new Label("Chọn", new JoinRoomAction(this));
		rightCommand = new Label("Thoát", new LeaveRoomListAction(this));
	}

	public final void setRooms(Vector rooms) {
		// The old vector is cleared before it is replaced. The new one must be non-null, since
		// size() is read right after.
		GameUtils.clearVector(this.rooms);
		this.rooms = rooms;
		// Content height is 40 pixels per room; for example, 12 rooms give 480 against a view
		// height of screenHeight minus 74.
		ScrollBar.getInstance().setRange(GameScreen.screenHeight - 74, this.rooms.size() * 40, ListScroller.scrollPosY);
		GameScreen.listScroller.init(20, lineHeight + 25, GameScreen.screenWidth - 40, 40, GameScreen.screenWidth - 40, this.rooms.size() * 40, GameScreen.screenWidth - 40, GameScreen.screenHeight - lineHeight * 3 - 20, this.rooms.size());
	}

	/**
	 * A tap on the row that is already selected counts as a second press and runs the join
	 * command. A tap on another row only moves the selection.
	 */
	public final void setSelectedIndex(int index) {
		if (index != this.selectedIndex) {
			super.setSelectedIndex(index);
		} else {
			this.centerCommand.primary.perform();
		}
	}

	public final void show(String title) {
		this.title = title;
		this.selectedIndex = 0;
		// The garden screen becomes both the backdrop and, briefly, the current scene; super.show
		// then replaces currentScene with this screen.
		this.previousScreen = GardenScreen.getInstance();
		GameScreen.currentScene = this.previousScreen;
		ChoiceBubble.getInstance().setup(this.title, GameScreen.screenWidth - 20, GameScreen.screenHeight - 20, 1);
		super.show();
	}

	/**
	 * Stops scrolling, shows a wait message and sends selectGame(0). The current rows are cleared
	 * while the reply is awaited.
	 */
	public final void reset() {
		GameScreen.listScroller.stop();
		GameScreen.showLoading("Xin chờ");
		PacketSender.getInstance().selectGame(0);
		GameUtils.clearVector(this.rooms);
	}

	public final void update() {
		// Keeps the scroll bar in step with the shared scroller's current and target offsets on
		// each frame.
		ScrollBar.getInstance().setPosition(ListScroller.scrollPosY, ListScroller.scrollTargetY);
	}

	public final void paint(Graphics g) {
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		previousScreen.paint(g);
		int translateX = g.getTranslateX();
		int translateY = g.getTranslateY();
		g.translate(-translateX, -translateY);
		ChoiceBubble.getInstance().paintTitle(g);
		g.translate(0, lineHeight + 25);
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		ScrollBar.getInstance().draw(g, GameScreen.screenWidth - 15, 0);
		// range.x and range.y bound the row indexes drawn by the loop, so only those rows are
		// painted. startY is the first drawn row's content y, which is 40 times its index.
		Point range = GameScreen.createMarker(ListScroller.scrollPosY, 40, this.rooms.size(), 1, GameScreen.screenHeight - 40);
		int startY = 40 * range.x;

		// Clip height is reduced by 50 plus one line height, with 10 pixels given back on screens
		// narrower than 150.
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight - 50 - lineHeight + (GameScreen.screenWidth < 150 ? 10 : 0));
		// Shifts drawing up by the scroll offset, so row i lands at content y 40*i minus the
		// offset.
		g.translate(0, -ListScroller.scrollPosY);

		RoomRow row;
		CropInfo flowerInfo;
		for (int i = range.x; i < range.y; i++) {
			if (i == this.selectedIndex) {
				ChoiceBubble.drawTiledPanel(g, 14, startY, GameScreen.screenWidth - 30, 36, 2);
			}
			row = (RoomRow) this.rooms.elementAt(i);
			// On screens wider than 200 the room's flower icon is drawn too, chosen by using
			// row.spacing as an index into flowerList. The slot is then pushed right to x 50.
			if (GameScreen.screenWidth > 200) {
				flowerInfo = (CropInfo) ItemStore.getInstance().flowerList.elementAt(row.spacing);
				flowerInfo.drawHighlight(g, 14, startY);
				row.drawSlot(g, 50, startY, GameScreen.screenWidth - 60, 36);
			} else {
				row.drawSlot(g, 14, startY, GameScreen.screenWidth - 24, 36);
			}
			startY += 40;
		}
		// Restores screen coordinates and draws the soft-key bar over the list.
		super.paint(g);
	}

	static Vector getRooms(GameRoomListScreen screen) {
		return screen.rooms;
	}
	
}
