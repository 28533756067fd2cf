/*
 * Opens the shared input dialog for a player count, confirmed by ConfirmPlayerCountAction, then
 * runs its show hook.
 */
package unnamed;

import main.GameScreen;

final class SetPlayerCountAction implements Action {

    SetPlayerCountAction(GameTableScreen table) {
    }

    public final void perform() {
        GameScreen.inputDialog.open("Số người chơi", new ConfirmPlayerCountAction(this), 1);
        GameScreen.inputDialog.onShow();
    }
}
