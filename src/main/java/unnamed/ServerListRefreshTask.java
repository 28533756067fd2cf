package unnamed;

import java.io.IOException;

/**
 * Background task: fetches server list via {@link LoginScreen#fetchServerList()}.
 */
final class ServerListRefreshTask implements Runnable {

    ServerListRefreshTask(ServerRefreshAction serverRefreshAction) {
    }

    /**
     * Unlike ServerListLoadTask, this always fetches and skips the stored list. Failures are only
     * printed.
     */
    public final void run() {
        try {
            LoginScreen.fetchServerList();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
