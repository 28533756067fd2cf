/*
 * Confirms a server prompt by sending its action type back, then closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class AcceptServerPromptAction implements Action {
	private final int actionType;

	AcceptServerPromptAction(GameMessageHandler handler, int actionType) {
		this.actionType = actionType;
	}

	public final void perform() {
		PacketSender.getInstance().sendPromptConfirm(this.actionType);
		GameScreen.closeDialog();
	}
}
