package unnamed;

final class RequestAction implements Action {
	private final byte code;

	RequestAction(GameMessageHandler outer, byte code) {
		this.code = code;
	}

	public final void perform() {
		TextPanel tab = ChatPanel2.getInstance().getTab(ChatPanel2.getInstance().activeIndex);
		PacketSender.getInstance().sendByteOnlyJ(this.code);
		PacketSender.getInstance().sendShortsAndText(GameTableScreen.roomId, GameTableScreen.roomPassword, "");
		ChatPanel2.getInstance().removeTab(tab);
	}
}
