/*
 * Opens the shared input dialog for a table password, confirmed by ConfirmPasswordAction, then
 * runs its show hook.
 */
package unnamed;

import main.GameScreen;

final class SetPasswordAction implements Action {
    SetPasswordAction(RoomSettingsMenuAction parent) {
    }

    public final void perform() {
        GameScreen.inputDialog.open("Mật khẩu", new ConfirmPasswordAction(this), 3);
        GameScreen.inputDialog.onShow();
    }
}
