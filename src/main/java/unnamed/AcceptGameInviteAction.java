/*
 * Accepts a game invite: selects the match type, asks to join the room and table stored in
 * GameTableScreen, then closes the active chat tab.
 */
package unnamed;

final class AcceptGameInviteAction implements Action {
	private final byte matchType;

	AcceptGameInviteAction(GameMessageHandler handler, byte matchType) {
		this.matchType = matchType;
	}

	public final void perform() {
		TextPanel tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex);
		PacketSender.getInstance().selectGame(this.matchType);
		PacketSender.getInstance().requestJoinTable(GameTableScreen.roomId, GameTableScreen.tableId, "");
		ChatScreen.getInstance().removeTab(tab);
	}
}
