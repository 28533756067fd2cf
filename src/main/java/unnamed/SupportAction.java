package unnamed;

import main.GameScreen;

final class SupportAction implements Action {

    final LoginScreen loginScreen;

    SupportAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        GameScreen.showConfirm(
                "Cập nhật các bản hỗ trợ tại \n www.mobilegames.example ",
                new SupportConfirmAction(this)
        );
    }
}
