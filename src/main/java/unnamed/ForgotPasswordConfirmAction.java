package unnamed;

import main.SkyGardenMidlet;

/**
 * Confirmation action for password reset — connects to server and sends
 * the account info for recovery.
 */
final class ForgotPasswordConfirmAction implements Action {

    private ForgotPasswordAction forgotAction;

    ForgotPasswordConfirmAction(ForgotPasswordAction forgotAction) {
        this.forgotAction = forgotAction;
    }

    public final void perform() {
        // Expects a ServerEntry to be selected; its id field holds the port.
        ServerEntry selected = (ServerEntry) ListScreen.getInstance().selectedItem();
        SkyGardenMidlet.serverAddress = selected.address;
        SkyGardenMidlet.serverPort = selected.id;
        ListScreen.getInstance().release();
        // Turned off before the reset request opens its connection.
        NetworkSession.getInstance().autoReconnect = false;
        LoginScreen.submitPasswordRequest(forgotAction.loginScreen);
    }
}
