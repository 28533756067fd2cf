/*
 * Sends a table invitation for the current game type, room and table to the friend selected in the
 * list screen, then reports the result as a message.
 */
package unnamed;

final class InviteFriendAction
	implements Action {
	InviteFriendAction(GardenScreen screen) {
	}

	public final void perform() {
		// An empty list only shows a message, so selectedItem is never read or cast.
		if (ListScreen.getInstance().itemCount() > 0) {
			Player friend = (Player) ListScreen.getInstance().selectedItem();
			// When owned is false, no packet is sent and the message says the friend is not
			// online.
			if (friend.owned) {
				PacketSender.getInstance().sendTableInvite(GardenScreen.gameType, GameTableScreen.roomId,
						GameTableScreen.tableId, friend.id);
				main.GameScreen.showMessage((new StringBuffer("Đã gửi lời mời đến ")).append(friend.label).toString());
			} else {
				main.GameScreen.showMessage((new StringBuffer("Không thể mời! ")).append(friend.label)
						.append(" hiện không online").toString());
			}
		} else {
			main.GameScreen.showMessage("Không có bạn bè");
		}
	}
}
