package unnamed;

import java.io.IOException;

/**
 * Background task: loads cached server list or fetches from network.
 */
final class ServerListLoadTask implements Runnable {

    ServerListLoadTask(LoginScreen loginScreen) {
    }

    public final void run() {
        try {
            // True means the stored list was used, so no network fetch is made.
            if (ItemStore.getInstance().loadServerList()) {
                return;
            }
            LoginScreen.fetchServerList();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
