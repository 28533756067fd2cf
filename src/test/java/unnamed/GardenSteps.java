package unnamed;

import main.GameScreen;

/** The player's steps in the garden "Địa Đàng" (the way in from the hub, its pots and menus, the friends list), shared by the garden tests and others. */
final class GardenSteps {
    /**
     * Holds only static steps and is never instantiated.
     */
    private GardenSteps() {
    }

    static GardenScreen garden() {
        return GardenScreen.getInstance();
    }

    /** Logs in as test and enters the own garden from the hub ("Địa Đàng" is the hub's first choice). */
    static void loginToGarden() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
        enterFromHub();
    }

    /** From the hub: "Địa Đàng" (the first place) with "Chọn", and waits for the own garden. */
    static void enterFromHub() {
        // Keys pressed while a dialog or the popup menu is open would go to them instead of the
        // hub, so wait until both are closed.
        Sim.until(() -> GameScreen.currentScene instanceof HubMenu && GameScreen.activePopup == null && !GameScreen.popupMenu.active);
        while (HubMenu.getInstance().selectedIndex != 0) Sim.key(Sim.UP);
        Sim.key(Sim.FIRE);
        // Also waits for the garden's start-up dialogs to close, so the next keys reach the
        // garden.
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
    }

    static PotItem pot(int slot) {
        OwnedItem[] items = Sim.get(garden(), "items");
        return (PotItem) items[slot];
    }

    static ToyItem plot(int index) {
        ToyItem[] plots = Sim.get(garden(), "plots");
        return plots[index];
    }

    static int slots() {
        OwnedItem[] items = Sim.get(garden(), "items");
        return items.length;
    }

    /** Moves the garden's cursor (pots, or decoration plots in decoration mode) with the arrow keys. */
    static void select(int index) {
        int page = Sim.get(garden(), "currentPage");
        int[] selected = Sim.get(garden(), "selectedIndices");
        // At most 20 presses each way, so a cursor that stops moving ends with the AssertionError
        // below rather than a hang. The loop reads the array fetched once, so it sees each move
        // only if the screen updates that array in place.
        for (int i = 0; i < 20 && selected[page] < index; i++) Sim.key(Sim.RIGHT);
        for (int i = 0; i < 20 && selected[page] > index; i++) Sim.key(Sim.LEFT);
        if (selected[page] != index) throw new AssertionError("cannot select " + index);
    }

    /** "Thao tác" on the selected pot: through R "Chức năng" the first time, then R itself is "Thao tác". */
    static void operate() {
        // "Chức năng" in the centre means no pot menu is open yet, so "Thao tác" is picked from
        // the fire menu; otherwise FIRE opens it directly.
        if (garden().centerCommand.text.equals("Chức năng")) {
            Sim.chooseFromFireMenu("Thao tác");
        } else {
            Sim.key(Sim.FIRE);
        }
    }

    /** "Thao tác" on a pot, then the menu entry. */
    static void operate(int slot, String entry) {
        select(slot);
        operate();
        Sim.choose(entry);
    }

    /** M "Quay lại": back to the plain garden commands (forgets the last pot/flower used). */
    static void back() {
        // Presses only while the back menu is on the right key, so calling it in the plain garden
        // does not open the garden menu.
        if (garden().rightCommand == GardenScreen.getBackMenu(garden())) Sim.key(Sim.SOFT_RIGHT);
    }

    /** M "Chọn": the garden menu, then its entries. */
    static void gardenMenu(String... entries) {
        // The back step comes first, so the next SOFT_RIGHT opens the garden menu rather than
        // leaving a pot's commands.
        back();
        Sim.key(Sim.SOFT_RIGHT);
        for (String e : entries) Sim.choose(e);
    }

    /** The texts floating over the garden (gold won, "Hết rồi"...). */
    static String floats() {
        // Each text is framed by '|', for example "|50|Hết rồi|", so seeFloat matches whole texts
        // only. With no floating texts the result is "|".
        StringBuffer b = new StringBuffer();
        for (Object o : GameScreen.instance.updatables.toArray()) {
            if (o instanceof FloatText) b.append('|').append((String) Sim.get(o, "text"));
        }
        return b.append('|').toString();
    }

    static void seeFloat(String text) {
        Sim.until(() -> floats().contains("|" + text + "|"));
    }

    /** Chức năng ▸ Bạn bè ▸ Thăm nhà on the first friend (lan), and waits for her garden. */
    static void visitFirstFriend() {
        back();
        openFriendsList();
        // SOFT_RIGHT on the friends list, with the cursor still on the first friend.
        Sim.key(Sim.SOFT_RIGHT);
        // The own garden is also a GardenScreen, so the wait also needs an owner other than the
        // session's id.
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null
            && (Integer) Sim.get(garden(), "ownerId") != main.SkyGardenMidlet.session.id);
    }

    /** From the own garden: "Chức năng" ▸ "Bạn bè", and waits for the friends list. */
    static void openFriendsList() {
        Sim.chooseFromFireMenu("Bạn bè");
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen && "Bạn bè".equals(ListScreen.getInstance().title) && GameScreen.activePopup == null);
    }

    /** M "Về nhà" in a friend's garden: back at the hub, then into the own garden again (fresh from the stand-in). */
    static void goHome() {
        // M "Về nhà" leads to the hub, and enterFromHub goes on from there.
        Sim.key(Sim.SOFT_RIGHT);
        enterFromHub();
    }
}
