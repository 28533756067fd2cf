package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import main.GameScreen;

/** Steps shared by ChatTest, WheelTest and TopUpTest: the garden, its menus, the inbox, and a second player on a bare socket. */
final class MessageSteps {
    /** From the hub: "Địa Đàng" (the first entry, fire) and waits for the own garden. */
    static void toGarden() {
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
    }

    /** In the garden: the right-hand toolbar ("Chức năng", fire) and one of its entries. */
    static void toolbar(String entry) {
        Sim.key(Sim.FIRE);
        Sim.choose(entry);
    }

    /** In the garden: the left soft key "Menu" and one of its entries. */
    static void gardenMenu(String entry) {
        Sim.key(Sim.SOFT_LEFT);
        Sim.choose(entry);
    }

    /** The text of the inbox tab with the given title (its lines joined, colour marks dropped), or null. */
    static String tab(String title) {
        for (Object o : ChatPanel2.getInstance().tabs) {
            TextPanel t = (TextPanel) o;
            if (t.title.equals(title)) {
                StringBuffer b = new StringBuffer();
                for (Object line : t.lines) {
                    for (char c : ((String) line).toCharArray()) if (c != 3100 && c != 3101 && c != 3200) b.append(c);
                    b.append(' ');
                }
                return b.toString().replaceAll("\\s+", " ");
            }
        }
        return null;
    }

    /** The title of the inbox tab on show. */
    static String activeTab() {
        return ChatPanel2.getInstance().getTab(ChatPanel2.getInstance().activeIndex).title;
    }

    private static final java.util.List<String> emulatorLog = new java.util.ArrayList<String>();

    /** From now on keeps what MicroEmulator logs (e.g. the URL of a platformRequest). */
    static void watchEmulatorLog() {
        org.microemu.log.Logger.addAppender(e -> {
            synchronized (emulatorLog) {
                emulatorLog.add(e.getMessage());
            }
        });
    }

    /** Whether MicroEmulator has logged a line with the text. */
    static boolean logged(String text) {
        synchronized (emulatorLog) {
            for (String line : emulatorLog) if (line != null && line.contains(text)) return true;
            return false;
        }
    }

    /** A second player logged in on a bare socket (frames [op][length][payload]), for what one player sends another. */
    static final class Peer {
        private final Socket socket;
        private final DataInputStream in;

        Peer(String login, String password) throws IOException {
            socket = new Socket("127.0.0.1", Sim.servers.gamePort());
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            DataOutputStream p = payload();
            p.writeUTF(login);
            p.writeUTF(password);
            send(-1, p);
            next(-3);
        }

        private ByteArrayOutputStream bytes;

        DataOutputStream payload() {
            bytes = new ByteArrayOutputStream();
            return new DataOutputStream(bytes);
        }

        void send(int op, DataOutputStream p) throws IOException {
            p.flush();
            byte[] b = bytes.toByteArray();
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeByte(op);
            out.writeShort(b.length);
            out.write(b);
            out.flush();
        }

        /** Sends a private message (-34) to a player. */
        void chat(int to, String text) throws IOException {
            DataOutputStream p = payload();
            p.writeInt(to);
            p.writeUTF(text);
            send(-34, p);
        }

        /** Reads frames until one with the opcode comes, and returns its payload. */
        DataInputStream next(int op) throws IOException {
            while (true) {
                int o = in.readByte();
                byte[] b = new byte[in.readUnsignedShort()];
                in.readFully(b);
                if (o == op) return new DataInputStream(new java.io.ByteArrayInputStream(b));
            }
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
