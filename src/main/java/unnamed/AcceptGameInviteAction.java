package unnamed;

final class AcceptGameInviteAction implements Action {
	private final byte matchType;

	AcceptGameInviteAction(GameMessageHandler handler, byte matchType) {
		this.matchType = matchType;
	}

	public final void perform() {
		TextPanel tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex);
		PacketSender.getInstance().sendByteOnlyJ(this.matchType);
		PacketSender.getInstance().sendShortsAndText(GameTableScreen.roomId, GameTableScreen.roomPassword, "");
		ChatScreen.getInstance().removeTab(tab);
	}
}
