/*
 * Shows a confirmation with a support notice. Confirming runs QuitAppConfirmAction, which reaches
 * the login screen back through this object.
 */
package unnamed;

import main.GameScreen;

final class QuitAppAction implements Action {

    final LoginScreen loginScreen;

    QuitAppAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        GameScreen.showConfirm(
                "Cập nhật các bản hỗ trợ tại \n www.mobilegames.example ",
                new QuitAppConfirmAction(this)
        );
    }
}
