package unnamed;

import java.util.Vector;

import main.GameScreen;

/** Steps shared by the card-table tests ("Tiến lên"): the way in from the hub, the lists, the table's soft keys. */
final class CardSteps {
    /** From the hub: the garden, then "Chức năng" ▸ "Game Mini" ▸ "Tiến lên", and waits for the room list. */
    static void openCardGame() {
        GardenSteps.enterFromHub();
        Sim.chooseFromFireMenu("Game Mini");
        Sim.choose("Tiến lên");
        Sim.until(() -> GameScreen.currentScene instanceof GameRoomListScreen && GameScreen.activePopup == null);
    }

    static Vector<?> rooms() {
        return GameRoomListScreen.getRooms(GameRoomListScreen.getInstance());
    }

    static Vector<?> tables() {
        return Sim.get(GameTableListScreen.getInstance(), "items");
    }

    /** On the room or table list: moves the cursor down to the given row and picks it ("Chọn"). */
    static void pick(int row) {
        // Whichever list is current, the room list or the table list.
        BaseScreen list = GameScreen.currentScene;
        // At most five Downs. If the row is still not reached, it throws.
        for (int i = 0; i < 5 && list.selectedIndex != row; i++) Sim.key(Sim.DOWN);
        if (list.selectedIndex != row) throw new AssertionError("row " + row + " not reached: " + list.selectedIndex);
        Sim.key(Sim.FIRE);
    }

    /** From the room list: room and table by their rows, and waits until seated. */
    static CardGameScreen sit(int room, int table) {
        pick(room);
        Sim.until(() -> GameScreen.currentScene == GameTableListScreen.getInstance() && GameScreen.activePopup == null);
        pick(table);
        return seated();
    }

    static CardGameScreen seated() {
        Sim.until(() -> GameScreen.currentScene instanceof CardGameScreen && GameScreen.activePopup == null);
        // Waits two frames because the table fills in after it first shows.
        Sim.frames(2); // enterRoom shows the table first, then fills it in
        return CardGameScreen.getInstance();
    }

    /** "Menu" ▸ "Rời sàn" and waits for the table list. */
    static void leaveTable() {
        Sim.chooseFromLeftMenu("Rời sàn");
        Sim.until(() -> GameScreen.currentScene == GameTableListScreen.getInstance() && GameScreen.activePopup == null);
    }

    /** The seated player with that login, or null. */
    static Player seat(String login) {
        // An id of -1 marks an empty seat. Seats are matched by tag.
        for (Player c : CardGameScreen.getInstance().players) if (c != null && c.id != -1 && login.equals(c.tag)) return c;
        return null;
    }

    /** What is written over that player's seat (a chat line, the owner's settings). */
    static boolean says(String login, String text) {
        Object[] lines = ((Vector<?>) Sim.get(seat(login), "speechLines")).toArray(); // the reader thread may be setting them
        StringBuffer b = new StringBuffer();
        // Lines are joined with single spaces and compared exactly.
        for (Object l : lines) b.append(b.length() > 0 ? " " : "").append(l);
        return b.toString().equals(text);
    }

    /** The cards of the own hand. */
    static String hand() {
        StringBuffer b = new StringBuffer();
        // Card values are joined with commas, e.g. "0,4,9".
        for (Object o : CardGameScreen.getHand(CardGameScreen.getInstance())) b.append(b.length() > 0 ? "," : "").append(((PlayingCard) o).value);
        return b.toString();
    }

    static int handSize() {
        return CardGameScreen.getHand(CardGameScreen.getInstance()).size();
    }

    /** Types into the open prompt ("Tiền cược", "Mật khẩu"...) and presses "OK". */
    static void answerPrompt(String text, boolean digits) {
        // Waits for the input dialog to be the active popup. Digits are typed with typeNumber.
        Sim.until(() -> GameScreen.activePopup == GameScreen.inputDialog);
        if (digits) Sim.typeNumber(text);
        else Sim.type(text);
        Sim.key(Sim.FIRE);
    }
}
