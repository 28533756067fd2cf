/*
 * Declines an invite by removing the chat tab found for the sender id; no packet is sent.
 */
package unnamed;

final class DeclineInviteAction implements Action {
	private final int senderId;

	DeclineInviteAction(GameMessageHandler outer, int senderId) {
		this.senderId = senderId;
	}

	public final void perform() {
		ChatScreen.getInstance().removeTab(ChatScreen.getInstance().findTabById(this.senderId));
	}
}
