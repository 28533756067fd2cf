package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

/**
 * Update application action — connects to the first server in the list
 * for an update check, or asks to navigate to the update website directly.
 */
final class UpdateClientAction implements Action {

    final LoginScreen loginScreen;

    UpdateClientAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void perform() {
        // A null list and an empty list both lead to the confirm dialog.
        if (ItemStore.getInstance().serverList == null ||
                ItemStore.getInstance().serverList.size() == 0) {
            // No server list — offer to go to update website directly
            GameScreen.showConfirm(
                    "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?",
                    new UpdateConfirmAction(this)
            );
        } else {
            // Connect to first server for version check
            ServerEntry first = (ServerEntry) ItemStore.getInstance().serverList.elementAt(0);
            // The entry's id is used as the port. Both values are stored in the midlet fields
            // before connecting, so later code sees this server.
            SkyGardenMidlet.serverAddress = first.address;
            SkyGardenMidlet.serverPort = first.id;
            // Only the first entry is ever tried, and the update request follows the connect call
            // directly.
            NetworkSession.getInstance().connect(
                    SkyGardenMidlet.serverAddress, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().requestUpdate(
                    SkyGardenMidlet.providerId,
                    SkyGardenMidlet.referralCode,
                    SkyGardenMidlet.fileId);
        }
    }
}
