package unnamed;

/**
 * Registration form submission — shows the server list; confirming a
 * server submits the registration.
 */
final class RegisterSubmitAction implements Action {

    final LoginScreen loginScreen;

    RegisterSubmitAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        // OK on the server list runs RegisterConfirmAction against the selected entry.
        Label okLabel = new Label("OK", new RegisterConfirmAction(this));
        loginScreen.showServerList(okLabel);
    }
}
