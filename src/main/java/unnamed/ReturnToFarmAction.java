package unnamed;

final class ReturnToFarmAction
	implements Action {
	private final int slot;

	ReturnToFarmAction(GameMessageHandler handler, int slot) {
		this.slot = slot;
	}

	public final void perform() {
		TextPanel tab = ChatPanel2.getInstance().getTab(ChatPanel2.getInstance().activeIndex);
		PacketSender.getInstance().sendIntAndFlag(this.slot, true);
		ChatPanel2.getInstance().removeTab(tab);
	}
}
