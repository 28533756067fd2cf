package unnamed;

import main.GameScreen;

final class ResetAction implements Action {
	ResetAction(GameMessageHandler handler) {
	}

	public final void perform() {
		GameScreen.spriteManager.reset();
		GameScreen.animationManager.reset();
		GameScreen.closeDialog();
	}
}
