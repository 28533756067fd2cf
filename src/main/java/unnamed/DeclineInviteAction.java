package unnamed;

final class DeclineInviteAction implements Action {
	private final int senderId;

	DeclineInviteAction(GameMessageHandler outer, int senderId) {
		this.senderId = senderId;
	}

	public final void perform() {
		ChatPanel2.getInstance().removeTab(ChatPanel2.getInstance().findTabById(this.senderId));
	}
}
