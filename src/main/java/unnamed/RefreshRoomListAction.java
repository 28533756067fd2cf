/*
 * Shows a message and asks the server for the room list again. The parent menu passed in is not
 * kept.
 */
package unnamed;

import main.GameScreen;

final class RefreshRoomListAction implements Action {
	RefreshRoomListAction(RoomListMenuAction parent) {
	}

	public final void perform() {
		GameScreen.showMessage("Thế Giới Game Di Động \n www.mobilegames.example ");
		PacketSender.getInstance().requestRoomList();
	}
}
