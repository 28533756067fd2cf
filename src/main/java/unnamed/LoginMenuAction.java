/*
 * Asks the login screen it was created with to show its main menu.
 */
package unnamed;

final class LoginMenuAction implements Action {

    private LoginScreen loginScreen;

    LoginMenuAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        loginScreen.showMainMenu();
    }
}
