package unnamed;

final class ReturnToFarmAction
	implements Action {
	private final int friendId;

	ReturnToFarmAction(GameMessageHandler handler, int friendId) {
		this.friendId = friendId;
	}

	public final void perform() {
		TextPanel tab = ChatPanel2.getInstance().getTab(ChatPanel2.getInstance().activeIndex);
		PacketSender.getInstance().sendIntAndFlag(this.friendId, true);
		ChatPanel2.getInstance().removeTab(tab);
	}
}
