package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import main.GameScreen;
import main.SkyGardenMidlet;

/**
 * Update confirmation — opens the update URL in the phone's browser
 * via {@link MIDlet#platformRequest(String)} and destroys the MIDlet.
 */
final class UpdateConfirmAction implements Action {

    private UpdateClientAction updateAction;

    UpdateConfirmAction(UpdateClientAction updateAction) {
        this.updateAction = updateAction;
    }

    public final void perform() {
        try {
            // The dialog closes first; onEnter calls notifyDestroyed, so once platformRequest
            // returns without throwing, the app exits.
            GameScreen.closeDialog();
            // Open update link in phone browser
            SkyGardenMidlet.instance.platformRequest(SkyGardenMidlet.updateLink);
            updateAction.loginScreen.onEnter();
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
            GameScreen.showMessage("Không mở được trang " + SkyGardenMidlet.updateLink);
        }
    }
}
