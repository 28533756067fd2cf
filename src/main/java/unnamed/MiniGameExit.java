package unnamed;

import main.GameScreen;

final class MiniGameExit implements Action
{
	public final void onConfirm() {
        GameScreen.closeDialog();
        MiniGame.reset2();
    }
}
