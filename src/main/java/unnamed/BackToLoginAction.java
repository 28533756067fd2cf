/*
 * Returns to login by resetting the flower garden and the login board, then closing the dialog.
 */
package unnamed;

import main.GameScreen;

final class BackToLoginAction implements Action {
	BackToLoginAction(GameMessageHandler handler) {
	}

	public final void perform() {
		GameScreen.flowerGarden.reset();
		GameScreen.loginBoard.reset();
		GameScreen.closeDialog();
	}
}
