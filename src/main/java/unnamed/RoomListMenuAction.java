/*
 * Builds the room-list popup menu: a refresh entry and a find-table entry, each holding this
 * action, then the ranking and achievement buttons shared from GameTableScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class RoomListMenuAction implements Action {
	RoomListMenuAction(GameRoomListScreen parent) {
	}

	public final void perform() {
		Vector items = new Vector();
		items.addElement(new Label("Cập nhật", new RefreshRoomListAction(this)));
		items.addElement(new Label("Tìm bàn chơi", new FindTableAnyRoomAction(this)));
		items.addElement(GameTableScreen.rankingButton);
		items.addElement(GameTableScreen.achievementButton);
		GameScreen.popupMenu.setItems(items, 0);
	}
}
