package unnamed;

import main.GameScreen;

/**
 * Server list update action — refetches the server list from the management
 * server on a background thread, showing a loading dialog.
 */
final class ServerRefreshAction implements Action {

    ServerRefreshAction(LoginScreen loginScreen) {
    }

    public final void perform() {
        // The loading dialog opens on the calling thread; the fetch runs on a new one.
        GameScreen.showLoading("Xin chờ");
        Thread thread = new Thread(new ServerListRefreshTask(this));
        thread.start();
    }
}
