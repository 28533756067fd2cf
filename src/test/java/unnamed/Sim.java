package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import main.GameScreen;
import stubs.StandIns;
import stubs.World;

/** Plays the MIDlet as a player does: started headless in MicroEmulator, keys sent to the game canvas. */
public final class Sim {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7, STAR = 42;
    public static StandIns servers;
    private static final java.io.ByteArrayOutputStream errors = new java.io.ByteArrayOutputStream();

    /** Starts the stand-in servers and the MIDlet, and waits for the login board. */
    public static void boot() throws Exception {
        if (servers != null) return;
        final java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                err.write(b);
                synchronized (errors) {
                    errors.write(b);
                }
            }
        }, true));
        servers = StandIns.start(0, 0);
        File jad = File.createTempFile("SkyGarden", ".jad");
        jad.deleteOnExit();
        FileOutputStream out = new FileOutputStream(jad);
        out.write(("MIDlet-Name: Sky Garden\nMIDlet-Vendor: Sky Garden\nMIDlet-Version: 1.2.6\n"
            + "MIDlet-1: Sky Garden,,main.SkyGardenMidlet\nPROVIDER_ID: 48\nLINK_UPDATE: http://updates.example\n"
            + "CSKH: 01.23.456.789\nfileId: 0\nrefcode: \nSERVER_LIST: 127.0.0.1:" + servers.listPort() + "\n").getBytes("UTF-8"));
        out.close();
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
            "--propertiesjad", jad.getPath(), "main.SkyGardenMidlet"});
        until(() -> GameScreen.currentScene instanceof LoginScreen && GameScreen.activePopup == null);
    }

    /** What the game loop and the reader thread printed as errors so far (their stack traces), then forgets it. */
    public static String loopErrors() {
        synchronized (errors) {
            String text = errors.toString();
            errors.reset();
            return text;
        }
    }

    /** Logs in from the login board as a player does (account, password, "Đăng nhập", the server list's "OK") and waits for the hub. */
    public static void login(String account, String password) {
        key(DOWN);
        key(UP);
        LoginScreen board = GameScreen.loginBoard;
        for (int i = 0; i < 2 && !board.accountField.focused; i++) key(UP);
        while (board.accountField.getText().length() > 0) key(-8);
        type(account);
        key(DOWN);
        while (board.passwordField.getText().length() > 0) key(-8);
        type(password);
        key(FIRE);
        until(() -> GameScreen.currentScene instanceof ListScreen);
        key(FIRE);
        until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null);
    }

    /** Waits (up to 10 s) until the condition holds. */
    public static void until(BooleanSupplier condition) {
        until(10, condition);
    }

    /** Waits up to that many seconds until the condition holds (for what takes longer than 10 s, such as a battle). */
    public static void until(int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; popup: " + popup() + "; scene: " + GameScreen.currentScene);
            frames(1);
        }
    }

    public static void frames(int n) {
        try {
            Thread.sleep(60L * n);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases one key on the game canvas, then lets the game loop run. */
    public static void key(int code) {
        call("keyPressed", code);
        frames(2);
        call("keyReleased", code);
        frames(2);
    }

    /** Presses and releases a key that only the focused text field reads (a letter, backspace -8), without waiting. */
    public static void press(int code) {
        call("keyPressed", code);
        call("keyReleased", code);
    }

    private static final String[] KEYPAD = {" 0", ".,?!@-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};

    /** Types into the focused text field: letters as a qwerty keyboard sends them, digits by multi-tap on the keypad. */
    public static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                press(c);
                continue;
            }
            for (int n = KEYPAD[c - '0'].indexOf(c); n >= 0; n--) key(c);
            frames(25);
        }
        frames(1);
    }

    /** Types digits into a numeric field (one key press each). */
    public static void typeNumber(String digits) {
        for (int i = 0; i < digits.length(); i++) key(digits.charAt(i));
    }

    /** Taps the screen at (x, y). */
    public static void tap(int x, int y) {
        call("pointerPressed", x, y);
        frames(1);
        call("pointerReleased", x, y);
        frames(3);
    }

    /** Puts the finger down at (x1, y1), drags it to (x2, y2) and lifts it there. */
    public static void drag(int x1, int y1, int x2, int y2) {
        call("pointerPressed", x1, y1);
        frames(1);
        call("pointerDragged", x2, y2);
        frames(1);
        call("pointerReleased", x2, y2);
        frames(3);
    }

    private static void call(String name, int... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = int.class;
                values[i] = args[i];
            }
            Method m = GameScreen.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            m.invoke(GameScreen.instance, values);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String field) {
        try {
            Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(field);
                    f.setAccessible(true);
                    return (T) f.get(owner instanceof Class ? null : owner);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null) throw e;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The text of the open dialog box, or null. */
    public static String popup() {
        if (!(GameScreen.activePopup instanceof PopupDialog)) return null;
        String[] lines = get(GameScreen.activePopup, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) text.append(i > 0 ? " " : "").append(lines[i]);
        return text.toString();
    }

    /** Waits for a dialog whose text contains the given part. */
    public static void seePopup(String part) {
        until(() -> popup() != null && popup().contains(part));
    }

    /** Picks the option of the open dialog box by its text and presses fire. */
    public static void answer(String option) {
        Vector<?> items = get(GameScreen.activePopup, "items");
        for (int i = 0; i < items.size() && !((Label) items.elementAt(((Integer) get(GameScreen.activePopup, "selected")))).text.equals(option); i++) key(RIGHT);
        key(FIRE);
    }

    /** The labels of the open popup menu. */
    public static String menu() {
        if (!GameScreen.popupMenu.active) return "";
        Vector<?> items = get(GameScreen.popupMenu, "items");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.size(); i++) text.append('|').append(((Label) items.elementAt(i)).text);
        return text.append('|').toString();
    }

    /** Moves the open popup menu's cursor to the item with the given label and picks it. */
    public static void choose(String label) {
        until(() -> menu().contains("|" + label + "|"));
        Vector<?> items = get(GameScreen.popupMenu, "items");
        for (int i = 0; i < items.size() && !((Label) items.elementAt((Integer) get(GameScreen.popupMenu, "cursor"))).text.equals(label); i++) key(RIGHT);
        key(FIRE);
    }

    /** The left soft key ("Menu") of the current screen, then one entry of the menu it opens. */
    public static void chooseFromLeftMenu(String entry) {
        key(SOFT_LEFT);
        choose(entry);
    }

    /** Fire (the centre command, such as "Chức năng" or "Thao tác"), then one entry of the menu it opens. */
    public static void chooseFromFireMenu(String entry) {
        key(FIRE);
        choose(entry);
    }

    /** Closes the open message box with its first button (fire) and waits until no dialog is open. */
    public static void closePopup() {
        key(FIRE);
        until(() -> GameScreen.activePopup == null);
    }

    /** The text of the open input prompt (GameScreen.inputDialog), or null. */
    public static String prompt() {
        if (GameScreen.activePopup != GameScreen.inputDialog) return null;
        return String.join(" ", (String[]) get(GameScreen.inputDialog, "lines"));
    }

    /** Text of a command of the current scene: 'L' its leftCommand (left soft key), 'R' its centerCommand (fire), 'M' its rightCommand (right soft key). */
    public static String command(char which) {
        BaseScreen s = GameScreen.currentScene;
        Label l = which == 'L' ? s.leftCommand : which == 'R' ? s.centerCommand : s.rightCommand;
        return l == null ? null : l.text;
    }

    /** The labels of a list's items (Drawables, or the HealthBars of the card tables), e.g. "|lan|test2|". */
    public static String labels(Vector<?> items) {
        StringBuffer text = new StringBuffer();
        for (Object o : items.toArray()) text.append('|').append(o instanceof TableRow ? ((TableRow) o).title : ((Drawable) o).label);
        return text.append('|').toString();
    }

    /** The client's count of the item with that id in one of its item lists (ItemStore's seeds, eggs, worms...), 0 when absent. */
    public static int itemCount(Vector<?> items, int id) {
        for (Object o : items.toArray()) if (((OwnedItem) o).id == id) return ((OwnedItem) o).count;
        return 0;
    }

    /** Reads the stand-in's world under its lock. */
    public static <T> T world(Function<World, T> read) {
        World world = servers.world();
        synchronized (world) {
            return read.apply(world);
        }
    }

    /** Reads the stand-in's state of an account under the world's lock. */
    public static <T> T account(String login, Function<World.Account, T> read) {
        return world(w -> read.apply(w.account(login)));
    }

    /** Changes the stand-in's state of an account under the world's lock. */
    public static void changeAccount(String login, Consumer<World.Account> change) {
        account(login, a -> {
            change.accept(a);
            return null;
        });
    }
}
