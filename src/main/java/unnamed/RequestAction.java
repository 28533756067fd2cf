package unnamed;

final class RequestAction implements Action {
	private final byte matchType;

	RequestAction(GameMessageHandler handler, byte matchType) {
		this.matchType = matchType;
	}

	public final void perform() {
		TextPanel tab = ChatPanel2.getInstance().getTab(ChatPanel2.getInstance().activeIndex);
		PacketSender.getInstance().sendByteOnlyJ(this.matchType);
		PacketSender.getInstance().sendShortsAndText(GameTableScreen.roomId, GameTableScreen.roomPassword, "");
		ChatPanel2.getInstance().removeTab(tab);
	}
}
