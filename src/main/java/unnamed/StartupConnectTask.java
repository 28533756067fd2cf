package unnamed;

import java.io.IOException;

/**
 * Background task: loads cached server list or fetches from network.
 */
final class StartupConnectTask implements Runnable {

    StartupConnectTask(LoginScreen loginScreen) {
    }

    public final void run() {
        try {
            if (ItemStore.getInstance().loadServerList()) {
                return;
            }
            LoginScreen.fetchServerList();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
