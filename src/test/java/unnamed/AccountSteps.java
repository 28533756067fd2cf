package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

/** Player steps on the login board used by the account tests (issue 9). */
final class AccountSteps {
    private AccountSteps() {
    }

    /** Waits for a dialog whose text contains the part (the dialog wraps long words, so spaces are ignored). */
    static void see(String part) {
        // Spaces are dropped from both sides, so a wrapped line still matches.
        String wanted = part.replace(" ", "");
        Sim.until(() -> Sim.popup() != null && Sim.popup().replace(" ", "").contains(wanted));
    }

    /** Deletes the focused field's text with the clear key. */
    static void erase(InputField field) {
        // Presses the clear key (-8) at most 30 times. Longer text stays and fails the check
        // below.
        for (int n = 0; n < 30 && field.getText().length() > 0; n++) Sim.key(-8);
        // Also fails when the field emptied but never had the focus.
        if (!field.focused || field.getText().length() > 0) throw new AssertionError("the field is not focused");
    }

    /** Puts the focus on the account field with the arrows, then types the account and (unless null) the password. */
    static void fill(String account, String password) {
        LoginScreen board = GameScreen.loginBoard;
        Sim.key(Sim.DOWN);
        Sim.key(Sim.UP);
        // At most two more Ups. If the account field is still unfocused, erase throws.
        for (int i = 0; i < 2 && !board.accountField.focused; i++) Sim.key(Sim.UP);
        erase(board.accountField);
        Sim.type(account);
        // A null password means the forgot-password board, which has only the account field.
        if (password == null) return;
        Sim.key(Sim.DOWN);
        erase(board.passwordField);
        Sim.type(password);
    }

    /** Fills the fields (no password: forgot-password mode), presses the board's fire command and picks the server ("OK"). */
    static void submit(String account, String password) {
        fill(account, password);
        pickServer();
    }

    /** In register mode: account, password, password again, then "Đăng ký" and the server. */
    static void register(String account, String password, String again) {
        fill(account, password);
        // The confirm field is one Down below the password field.
        Sim.key(Sim.DOWN);
        erase(GameScreen.loginBoard.confirmField);
        Sim.type(again);
        pickServer();
    }

    private static void pickServer() {
        // Fire submits the board. The server list opens, and the second Fire picks its highlighted
        // row.
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen);
        Sim.key(Sim.FIRE);
    }

    /** Moves down to the "Nhớ thông tin" box, checks the right command's label and presses it. */
    static void toggleRemember(String label) {
        LoginScreen board = GameScreen.loginBoard;
        Object box = Sim.get(board, "rememberCmd");
        // At most three Downs. The label check makes sure the box is toggled in the expected
        // direction.
        for (int i = 0; i < 3 && board.centerCommand != box; i++) Sim.key(Sim.DOWN);
        if (!board.centerCommand.text.equals(label)) throw new AssertionError("the box offers " + board.centerCommand.text);
        Sim.key(Sim.FIRE);
    }

    /** The names of the record stores (RMS). */
    static java.util.List<String> stores() {
        return java.util.Arrays.asList(javax.microedition.rms.RecordStore.listRecordStores());
    }

    /** From the hub: "Thoát Game", "Có"; waits for the login board. */
    static void logOut() {
        // On the hub, the right soft key opens the exit question, which reads "Cập nhật các bản hỗ
        // trợ".
        Sim.key(Sim.SOFT_RIGHT);
        Sim.seePopup("Cập nhật các bản hỗ trợ");
        Sim.answer("Có");
        Sim.until(() -> GameScreen.currentScene instanceof LoginScreen && GameScreen.activePopup == null);
    }

    /** The change-password form: old, new, again (each field retyped only if it holds something else), then "Gửi". */
    static void password(String old, String fresh, String again) {
        InputField[] fields = Sim.get(ChoiceDialog.getInstance(), "fields");
        String[] texts = {old, fresh, again};
        for (int i = 0; i < 3; i++) {
            // Skips a field that already holds its text, so a retry after an error keeps the
            // earlier entries.
            if (fields[i].getText().equals(texts[i])) continue;
            // At most three Downs to reach field i.
            for (int n = 0; n < 3 && !fields[i].focused; n++) Sim.key(Sim.DOWN);
            erase(fields[i]);
            Sim.type(texts[i]);
        }
        Sim.key(Sim.FIRE);
    }

    /** On the login board: "Menu" > "Thoát" > "Có"; waits until the MIDlet has ended. */
    static void exit() {
        // Captured before exiting, so ended() checks this run's MIDlet and not a later one.
        Object midlet = SkyGardenMidlet.instance;
        Sim.chooseFromLeftMenu("Thoát");
        see("Cập nhật các bản hỗ trợ");
        Sim.answer("Có");
        Sim.until(() -> ended(midlet));
    }

    /** The URLs the MIDlet handed to the phone (MicroEmulator headless reports each platformRequest as an info message). */
    static final Vector<String> platformRequests = new Vector<String>();
    private static boolean listening;

    static void listenToThePlatform() {
        // The listener is added only once per JVM. platformRequests keeps growing across tests and
        // is never cleared here.
        if (listening) return;
        listening = true;
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                String prefix = "MIDlet requests that the device handle the following URL: ";
                // Only messages with this exact prefix count. The rest of the text is stored as
                // the URL.
                if (text != null && text.startsWith(prefix)) platformRequests.addElement(text.substring(prefix.length()));
            }
        });
    }

    /** The MIDlet has called notifyDestroyed: MicroEmulator marked it destroyed and dropped its context. */
    static boolean ended(Object midlet) {
        // Both must hold: the destroyed flag is set and the emulator no longer has a context for
        // the MIDlet.
        return Boolean.TRUE.equals(Sim.get(midlet, "destroyed"))
            && org.microemu.MIDletBridge.getMIDletContext((javax.microedition.midlet.MIDlet) midlet) == null;
    }

    /**
     * Starts the MIDlet again after it ended, as the emulator's launcher does (Common.initMIDlet), and waits for the new
     * login board. The emulator keeps the record stores (RMS) between the two runs, as a phone does. On a phone the VM ends
     * with the MIDlet; here the classes stay loaded, so what a fresh VM would not have is undone first: the old game loop
     * thread (left waiting in serviceRepaints for a display that no longer paints) is stopped, and the dialog left open by
     * the last key (GameScreen.activePopup, a static) is closed.
     */
    static void restart() throws Exception {
        Object old = SkyGardenMidlet.instance;
        LoginScreen oldBoard = GameScreen.loginBoard;
        if (!ended(old)) throw new AssertionError("the MIDlet is still running");
        // The static running flag is cleared before the interrupt, so a woken loop does not go
        // round again.
        java.lang.reflect.Field running = GameScreen.class.getDeclaredField("running");
        running.setAccessible(true);
        running.setBoolean(null, false);
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getValue()) {
                // A thread counts as the old game loop when GameScreen.run is anywhere in its
                // stack.
                if (!f.getClassName().equals(GameScreen.class.getName()) || !f.getMethodName().equals("run")) continue;
                t.getKey().interrupt();
                // Waits up to 2 s for each loop thread to end.
                t.getKey().join(2000);
                if (t.getKey().isAlive()) throw new AssertionError("the old game loop does not stop");
            }
        }
        GameScreen.closeDialog();
        org.microemu.app.Common common = Sim.get(org.microemu.app.Common.class, "instance");
        common.initMIDlet(true);
        // Compares against the old instance and board, so a leftover board cannot satisfy the
        // wait.
        Sim.until(() -> SkyGardenMidlet.instance != old && GameScreen.loginBoard != oldBoard
            && GameScreen.currentScene == GameScreen.loginBoard && GameScreen.activePopup == null);
    }
}
