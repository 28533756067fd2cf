/*
 * OK handler of the server list in the registration flow: it stores the picked server as the
 * global target, closes the list and runs submitRegistration.
 */
package unnamed;

import main.SkyGardenMidlet;

/**
 * Registration confirmation — connects to the selected server and
 * submits the registration form.
 */
final class RegisterConfirmAction implements Action {

    private RegisterSubmitAction registerSubmitAction;

    RegisterConfirmAction(RegisterSubmitAction registerSubmitAction) {
        this.registerSubmitAction = registerSubmitAction;
    }

    public final void perform() {
        ServerEntry selected = (ServerEntry) ListScreen.getInstance().selectedItem();
        // These must be set first, since submitRegistration connects to these globals; the entry's
        // id is the port.
        SkyGardenMidlet.serverAddress = selected.address;
        SkyGardenMidlet.serverPort = selected.id;
        ListScreen.getInstance().release();
        NetworkSession.getInstance().autoReconnect = false;
        registerSubmitAction.loginScreen.submitRegistration();
    }
}
