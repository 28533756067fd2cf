/*
 * Sends guard garden request 2, then closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class DeclineRestoreTreesAction implements Action {
	DeclineRestoreTreesAction(GameMessageHandler outer) {
	}

	public final void perform() {
		PacketSender.getInstance().requestGuardGarden((byte)2);
		GameScreen.closeDialog();
	}
}
