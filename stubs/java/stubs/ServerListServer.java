// Stand-in server-list server (LoginScreen.fetchServerList, gaps-network 1.6): no framing; the client sends int 1 and
// reads int count, then count x {UTF name, UTF host, int port}. It lists the stand-in game server on this machine.
package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

final class ServerListServer implements Runnable {

    private final ServerSocket server;
    private final String name;
    private final int gamePort;
    /** false: the list names no game server (an empty list, as when none is open) */
    volatile boolean listed = true;

    ServerListServer(int port, String name, int gamePort) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.name = name;
        this.gamePort = gamePort;
        Thread t = new Thread(this, "stand-in server list");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    public void run() {
        while (true) {
            Socket s;
            try {
                s = server.accept();
            } catch (IOException closed) {
                return;
            }
            try {
                if (new DataInputStream(s.getInputStream()).readInt() == 1) {
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeInt(listed ? 1 : 0);
                    if (listed) {
                        out.writeUTF(name);
                        out.writeUTF(s.getLocalAddress().getHostAddress());
                        out.writeInt(gamePort);
                    }
                    out.flush();
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                try {
                    s.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
