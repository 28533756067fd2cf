/*
 * Sends the text typed in the shared input dialog to the server, tagged with this prompt's type,
 * then closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class PromptTextSubmitAction implements Action {
	private final int actionType;

	PromptTextSubmitAction(GameMessageHandler outer, int actionType) {
		this.actionType = actionType;
	}

	public final void perform() {
		PacketSender.getInstance().sendPromptAnswer(this.actionType, GameScreen.inputDialog.input.getText());
		GameScreen.closeDialog();
	}
}
