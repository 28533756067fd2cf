/*
 * OK handler of the server list in the login flow: it stores the picked server as the global
 * connection target, closes the list and submits the login.
 */
package unnamed;

import main.SkyGardenMidlet;

/**
 * Login confirmation — connects to the selected server and submits
 * the login credentials.
 */
final class LoginConfirmAction implements Action {

    private LoginSubmitAction loginSubmitAction;

    LoginConfirmAction(LoginSubmitAction loginSubmitAction) {
        this.loginSubmitAction = loginSubmitAction;
    }

    public final void perform() {
        ServerEntry selected = (ServerEntry) ListScreen.getInstance().selectedItem();
        // These must be set before submitLogin, which connects using these globals; the entry's id
        // serves as the port.
        SkyGardenMidlet.serverAddress = selected.address;
        SkyGardenMidlet.serverPort = selected.id;
        ListScreen.getInstance().release();
        NetworkSession.getInstance().autoReconnect = false;
        loginSubmitAction.loginScreen.submitLogin();
    }
}
