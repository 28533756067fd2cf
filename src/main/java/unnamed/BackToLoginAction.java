package unnamed;

import main.GameScreen;

final class BackToLoginAction implements Action {
	BackToLoginAction(GameMessageHandler handler) {
	}

	public final void perform() {
		GameScreen.spriteManager.reset();
		GameScreen.animationManager.reset();
		GameScreen.closeDialog();
	}
}
