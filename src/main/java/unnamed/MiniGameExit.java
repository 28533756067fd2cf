/*
 * Closes the result dialog and resets the ring for another spin.
 */
package unnamed;

import main.GameScreen;

final class MiniGameExit implements Action
{
	public final void perform() {
        GameScreen.closeDialog();
        MiniGame.resetSpin();
    }
}
