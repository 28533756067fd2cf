package unnamed;

/**
 * Login form submission — shows the server list for the user to select
 * a server to connect to.
 */
final class LoginSubmitAction implements Action {

    final LoginScreen loginScreen;

    LoginSubmitAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        // OK on the server list runs LoginConfirmAction against the selected entry.
        Label okLabel = new Label("OK", new LoginConfirmAction(this));
        loginScreen.showServerList(okLabel);
    }
}
