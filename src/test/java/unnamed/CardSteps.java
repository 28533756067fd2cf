package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import main.GameScreen;
import stubs.World.Account;

/** Steps shared by the card-table tests ("Tiến lên"): the way in from the hub, the lists, the table's soft keys. */
final class CardSteps {
    /** From the hub: the garden, then "Chức năng" ▸ "Game Mini" ▸ "Tiến lên", and waits for the room list. */
    static void openCardGame() {
        Sim.until(() -> GameScreen.introScreen.active || GameScreen.currentScene instanceof PetMenu);
        if (GameScreen.introScreen.active) Sim.key(Sim.SOFT_RIGHT); // the server's menu entries pushed at login
        Sim.key(Sim.FIRE); // "Địa Đàng"
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        Sim.key(Sim.FIRE); // "Chức năng"
        Sim.choose("Game Mini");
        Sim.choose("Tiến lên");
        Sim.until(() -> GameScreen.currentScene instanceof GameRoomListScreen && GameScreen.activePopup == null);
    }

    /** The left soft key "Menu" of the current screen and one of its entries. */
    static void menu(String entry) {
        Sim.key(Sim.SOFT_LEFT);
        Sim.choose(entry);
    }

    static Vector<?> rooms() {
        return GameRoomListScreen.getRooms(GameRoomListScreen.getInstance());
    }

    static Vector<?> tables() {
        return Sim.get(MainMenu.getInstance(), "items");
    }

    /** The labels of a list of rooms (StatusRow) or tables (HealthBar). */
    static String labels(Vector<?> items) {
        StringBuffer b = new StringBuffer();
        for (Object o : items) b.append('|').append(o instanceof HealthBar ? ((HealthBar) o).title : ((Drawable) o).label);
        return b.append('|').toString();
    }

    /** On the room or table list: moves the cursor down to the given row and picks it ("Chọn"). */
    static void pick(int row) {
        BaseScreen list = GameScreen.currentScene;
        for (int i = 0; i < 5 && list.selectedIndex != row; i++) Sim.key(Sim.DOWN);
        if (list.selectedIndex != row) throw new AssertionError("row " + row + " not reached: " + list.selectedIndex);
        Sim.key(Sim.FIRE);
    }

    /** From the room list: room and table by their rows, and waits until seated. */
    static BattleScreen sit(int room, int table) {
        pick(room);
        Sim.until(() -> GameScreen.currentScene == MainMenu.getInstance() && GameScreen.activePopup == null);
        pick(table);
        return seated();
    }

    static BattleScreen seated() {
        Sim.until(() -> GameScreen.currentScene instanceof BattleScreen && GameScreen.activePopup == null);
        Sim.frames(2); // enterRoom shows the table first, then fills it in
        return BattleScreen.getInstance();
    }

    /** "Menu" ▸ "Rời sàn" and waits for the table list. */
    static void leaveTable() {
        menu("Rời sàn");
        Sim.until(() -> GameScreen.currentScene == MainMenu.getInstance() && GameScreen.activePopup == null);
    }

    /** The seated player with that login, or null. */
    static Companion seat(String login) {
        for (Companion c : BattleScreen.getInstance().players) if (c != null && c.id != -1 && login.equals(c.tag)) return c;
        return null;
    }

    /** What is written over that player's seat (a chat line, the owner's settings). */
    static boolean says(String login, String text) {
        Object[] lines = ((Vector<?>) Sim.get(seat(login), "lines2")).toArray(); // the reader thread may be setting them
        StringBuffer b = new StringBuffer();
        for (Object l : lines) b.append(b.length() > 0 ? " " : "").append(l);
        return b.toString().equals(text);
    }

    static String right() {
        Label l = GameScreen.currentScene.rightCommand;
        return l == null ? null : l.text;
    }

    static String middle() {
        Label l = GameScreen.currentScene.middleCommand;
        return l == null ? null : l.text;
    }

    /** The cards of the own hand. */
    static String hand() {
        StringBuffer b = new StringBuffer();
        for (Object o : BattleScreen.getHand(BattleScreen.getInstance())) b.append(b.length() > 0 ? "," : "").append(((Cursor) o).frameState);
        return b.toString();
    }

    static int handSize() {
        return BattleScreen.getHand(BattleScreen.getInstance()).size();
    }

    /** Types into the open prompt ("Tiền cược", "Mật khẩu"...) and presses "OK". */
    static void answerPrompt(String text, boolean digits) {
        Sim.until(() -> GameScreen.activePopup == GameScreen.soundPlayer);
        if (digits) Sim.typeNumber(text);
        else Sim.type(text);
        Sim.key(Sim.FIRE);
    }

    /** Says OK to the open message box. */
    static void ok() {
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null);
    }

    static int gold(String login) {
        synchronized (Sim.servers.world()) {
            Account a = Sim.servers.world().account(login);
            return a.gold;
        }
    }

    /** A second player on a bare socket (frames [op][length][payload]); what the stand-in sends it is read and dropped. */
    static final class Peer implements AutoCloseable {
        private final Socket socket;
        private final DataOutputStream out;

        Peer(String login, String password) throws IOException {
            socket = new Socket("127.0.0.1", Sim.servers.gamePort());
            out = new DataOutputStream(socket.getOutputStream());
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            Thread drain = new Thread(() -> {
                try {
                    while (true) {
                        in.readByte();
                        in.readFully(new byte[in.readUnsignedShort()]);
                    }
                } catch (IOException closed) {
                    // closed
                }
            });
            drain.setDaemon(true);
            drain.start();
            send(-1, login, password);
        }

        /** Sends one request; its values are written as Strings (UTF), Booleans, Integers (int) and Shorts. */
        void send(int op, Object... values) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream p = new DataOutputStream(bytes);
            for (Object v : values) {
                if (v instanceof String) p.writeUTF((String) v);
                else if (v instanceof Boolean) p.writeBoolean((Boolean) v);
                else if (v instanceof Short) p.writeShort((Short) v);
                else p.writeInt((Integer) v);
            }
            synchronized (out) {
                out.writeByte(op);
                out.writeShort(bytes.size());
                out.write(bytes.toByteArray());
                out.flush();
            }
        }

        public void close() throws IOException {
            socket.close();
        }
    }
}
