/*
 * Shows a wait message and asks the server for a free table, passing -1 in place of a room number.
 */
package unnamed;

import main.GameScreen;

final class FindTableAnyRoomAction implements Action {
	FindTableAnyRoomAction(RoomListMenuAction parent) {
	}

	public final void perform() {
		GameScreen.showMessage("Xin chờ");
		PacketSender.getInstance().requestFreeTable(-1);
	}
}
