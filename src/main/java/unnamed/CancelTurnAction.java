/*
 * Passes the turn: hides the bottom-bar commands, sends a pass request for the current room and
 * table, and closes any dialog.
 */
package unnamed;

import main.GameScreen;

final class CancelTurnAction implements Action {
	private CardGameScreen owner;

	CancelTurnAction(CardGameScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.centerCommand = null;
		this.owner.rightCommand = null;
		PacketSender.getInstance().requestPassTurn(
				GameTableScreen.roomId, GameTableScreen.tableId);
		GameScreen.closeDialog();
	}
}
