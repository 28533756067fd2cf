package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import main.GameScreen;
import stubs.World;

/** Player steps shared by FriendsTest, RaidTest and GuardGardenTest. */
final class Issue13Steps {
    private Issue13Steps() {
    }

    /** Boots, logs in as test and closes the main menu that the start-up's server menu (-46) may open over the hub. */
    static void loginToHub() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        Sim.frames(20);
        if (GameScreen.introScreen.active) Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> !GameScreen.introScreen.active);
    }

    /** From the hub: "Địa Đàng" (the first place) with "Chọn". */
    static void enterGarden() {
        while (PetMenu.getInstance().selectedIndex != 0) Sim.key(Sim.UP);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
    }

    /** From the hub: "Cảnh Vệ" (the third place) with "Chọn", and waits for the guard garden. */
    static InventoryScreen openGuardGarden() {
        while (PetMenu.getInstance().selectedIndex != 2) Sim.key(Sim.DOWN);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof InventoryScreen);
        return InventoryScreen.getInstance();
    }

    /** From the own garden: "Chức năng" ▸ "Bạn bè", and waits for the friends list. */
    static void openFriendsList() {
        Sim.key(Sim.FIRE);
        Sim.choose("Bạn bè");
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen && "Bạn bè".equals(ListScreen.getInstance().title) && GameScreen.activePopup == null);
    }

    /** The list on screen (the friends list, the raid targets, the army...). */
    static ListScreen list() {
        return (ListScreen) GameScreen.currentScene;
    }

    /** The labels of the list on screen, e.g. "|lan|test2|". */
    static String listed() {
        Vector<?> items = Sim.get(list(), "items");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.size(); i++) text.append('|').append(((Drawable) items.elementAt(i)).label);
        return text.append('|').toString();
    }

    /** Moves the list cursor (down key) to the entry with that label. */
    static void select(String label) {
        Vector<?> items = Sim.get(list(), "items");
        for (int i = 0; i < items.size() && !((Drawable) items.elementAt(list().selectedIndex)).label.equals(label); i++) Sim.key(Sim.DOWN);
        if (!list().selectedItem().label.equals(label)) throw new AssertionError("no " + label + " in " + listed());
    }

    /** Text of a soft key of the current scene: 'L' left, 'R' fire (centre), 'M' right. */
    static String soft(char which) {
        BaseScreen s = GameScreen.currentScene;
        Label l = which == 'L' ? s.leftCommand : which == 'R' ? s.rightCommand : s.middleCommand;
        return l == null ? null : l.text;
    }

    /** Waits for a dialog with that text and closes it with its first option ("OK"). */
    static void dismiss(String part) {
        Sim.seePopup(part);
        Sim.key(Sim.FIRE);
        Sim.until(() -> Sim.popup() == null || !Sim.popup().contains(part));
    }

    /** Waits up to that many seconds (for what takes longer than Sim.until's 10 s, such as a battle). */
    static void waitFor(int seconds, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; popup: " + Sim.popup() + "; scene: " + GameScreen.currentScene);
            Sim.frames(1);
        }
    }

    /** Waits for the text prompt (GameScreen.soundPlayer) with that text. */
    static void seePrompt(String text) {
        Sim.until(() -> GameScreen.activePopup == GameScreen.soundPlayer
            && String.join(" ", (String[]) Sim.get(GameScreen.soundPlayer, "lines")).equals(text));
    }

    static World.Account account(String login) {
        World world = Sim.servers.world();
        synchronized (world) {
            return world.account(login);
        }
    }

    /** Reads from the stand-in's world under its lock. */
    static <T> T world(java.util.function.Function<World, T> read) {
        World world = Sim.servers.world();
        synchronized (world) {
            return read.apply(world);
        }
    }

    /** A second player: its own connection to the stand-in game server, speaking the wire protocol as another client does. */
    static final class Peer {
        private final Socket socket;
        private final DataOutputStream out;
        private final List<byte[]> received = new ArrayList<byte[]>();

        Peer(String login, String password) throws IOException {
            socket = new Socket("127.0.0.1", Sim.servers.gamePort());
            out = new DataOutputStream(socket.getOutputStream());
            Thread reader = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        int op = in.readByte();
                        byte[] payload = new byte[in.readUnsignedShort()];
                        in.readFully(payload);
                        byte[] frame = new byte[payload.length + 1];
                        frame[0] = (byte) op;
                        System.arraycopy(payload, 0, frame, 1, payload.length);
                        synchronized (received) {
                            received.add(frame);
                        }
                    }
                } catch (IOException closed) {
                    // closed
                }
            }, "peer " + login);
            reader.setDaemon(true);
            reader.start();
            send(-1, d -> {
                d.writeUTF(login);
                d.writeUTF(password);
            });
            await(-3);
        }

        interface Payload {
            void write(DataOutputStream d) throws IOException;
        }

        void send(int op, Payload payload) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            payload.write(new DataOutputStream(bytes));
            synchronized (out) {
                out.writeByte(op);
                out.writeShort(bytes.size());
                out.write(bytes.toByteArray());
                out.flush();
            }
        }

        /** Waits for a message with that opcode and returns its payload. */
        DataInputStream await(int op) {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                synchronized (received) {
                    for (int i = 0; i < received.size(); i++) {
                        byte[] f = received.get(i);
                        if (f[0] == (byte) op) {
                            received.remove(i);
                            return new DataInputStream(new java.io.ByteArrayInputStream(f, 1, f.length - 1));
                        }
                    }
                }
                Sim.frames(1);
            }
            throw new AssertionError("peer got no " + op);
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
