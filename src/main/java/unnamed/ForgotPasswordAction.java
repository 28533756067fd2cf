package unnamed;

/**
 * "Forgot Password" soft-key action — shows the server list, then
 * triggers the password reset flow.
 */
final class ForgotPasswordAction implements Action {

    final LoginScreen loginScreen;

    ForgotPasswordAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        // OK on the server list runs the confirm action, which reads the selected entry.
        Label okLabel = new Label("OK", new ForgotPasswordConfirmAction(this));
        loginScreen.showServerList(okLabel);
    }
}
