/*
 * Opens the shared input dialog for a bet, confirmed by ConfirmBetAction, then runs the dialog's
 * show hook.
 */
package unnamed;

import main.GameScreen;

final class SetBetAction implements Action {
    SetBetAction(RoomSettingsMenuAction parent) {
    }

    public final void perform() {
        GameScreen.inputDialog.open("Tiền cược", new ConfirmBetAction(this), 1);
        GameScreen.inputDialog.onShow();
    }
}
