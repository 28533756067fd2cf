/*
 * Menu entry that, when performed, sends the option id it was built with to the server as a menu
 * choice.
 */
package unnamed;

final class ServerMenuOptionAction implements Action {
	private final int optionId;

	ServerMenuOptionAction(GameMessageHandler handler, int optionId) {
		this.optionId = optionId;
	}

	public final void perform() {
		PacketSender.getInstance().sendMenuChoice(this.optionId);
	}
}
