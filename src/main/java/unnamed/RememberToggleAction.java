/*
 * Flips the screen's remember flag; submitLogin later saves or clears the stored credentials
 * depending on it.
 */
package unnamed;

final class RememberToggleAction implements Action {

    private LoginScreen loginScreen;

    RememberToggleAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        if (loginScreen.rememberFlag) {
            loginScreen.rememberFlag = false;
        } else {
            loginScreen.rememberFlag = true;
        }
    }
}
