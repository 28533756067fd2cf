/*
 * Joins the selected room. It shows a wait message, sends a table-list request with the room's id
 * narrowed to a byte, and stores the room's label as the table screen's room name.
 */
package unnamed;

import main.GameScreen;

final class JoinRoomAction implements Action {
	private GameRoomListScreen screen;

	JoinRoomAction(GameRoomListScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
		Drawable room = (RoomRow) GameRoomListScreen.getRooms(this.screen).elementAt(this.screen.selectedIndex);
		PacketSender.getInstance().requestTableList((byte) room.id);
		GameTableListScreen.getInstance().roomName = room.label;
	}
}
