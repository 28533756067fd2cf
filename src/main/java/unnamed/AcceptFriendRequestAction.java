/*
 * Answers a pending friend request with yes, then closes the chat tab that was active when the
 * action ran.
 */
package unnamed;

final class AcceptFriendRequestAction
	implements Action {
	private final int friendId;

	AcceptFriendRequestAction(GameMessageHandler handler, int friendId) {
		this.friendId = friendId;
	}

	public final void perform() {
		// Read before sending, so the tab removed is the one shown at click time.
		TextPanel tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex);
		PacketSender.getInstance().sendFriendAnswer(this.friendId, true);
		ChatScreen.getInstance().removeTab(tab);
	}
}
