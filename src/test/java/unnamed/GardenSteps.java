package unnamed;

import java.util.function.Function;

import main.GameScreen;
import stubs.World;

/** The player's steps in the garden "Địa Đàng", shared by the garden tests. */
final class GardenSteps {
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

    static void enterFromHub() {
        Sim.until(() -> GameScreen.currentScene instanceof PetMenu && GameScreen.activePopup == null && !GameScreen.introScreen.active);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
    }

    static Enemy2 pot(int slot) {
        ItemView2[] items = Sim.get(garden(), "items");
        return (Enemy2) items[slot];
    }

    static Aura plot(int index) {
        Aura[] plots = Sim.get(garden(), "plots");
        return plots[index];
    }

    static int slots() {
        ItemView2[] items = Sim.get(garden(), "items");
        return items.length;
    }

    /** Moves the garden's cursor (pots, or decoration plots in decoration mode) with the arrow keys. */
    static void select(int index) {
        int page = Sim.get(garden(), "currentPage");
        int[] selected = Sim.get(garden(), "selectedIndices");
        for (int i = 0; i < 20 && selected[page] < index; i++) Sim.key(Sim.RIGHT);
        for (int i = 0; i < 20 && selected[page] > index; i++) Sim.key(Sim.LEFT);
        if (selected[page] != index) throw new AssertionError("cannot select " + index);
    }

    /** "Thao tác" on the selected pot: through R "Chức năng" the first time, then R itself is "Thao tác". */
    static void operate() {
        if (garden().rightCommand.text.equals("Chức năng")) {
            Sim.key(Sim.FIRE);
            Sim.choose("Thao tác");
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
        if (garden().middleCommand == GardenScreen.getBackMenu(garden())) Sim.key(Sim.SOFT_RIGHT);
    }

    /** M "Chọn": the garden menu, then its entries. */
    static void gardenMenu(String... entries) {
        back();
        Sim.key(Sim.SOFT_RIGHT);
        for (String e : entries) Sim.choose(e);
    }

    /** The texts floating over the garden (gold won, "Hết rồi"...). */
    static String floats() {
        StringBuffer b = new StringBuffer();
        for (Object o : GameScreen.instance.updatables.toArray()) {
            if (o instanceof FloatText) b.append('|').append((String) Sim.get(o, "text"));
        }
        return b.append('|').toString();
    }

    static void seeFloat(String text) {
        Sim.until(() -> floats().contains("|" + text + "|"));
    }

    /** Closes a message box with its only button. */
    static void ok() {
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.activePopup == null);
    }

    /** Reads the stand-in's state of an account under the world's lock. */
    static <T> T world(String login, Function<World.Account, T> read) {
        World w = Sim.servers.world();
        synchronized (w) {
            return read.apply(w.account(login));
        }
    }

    static void changeWorld(String login, java.util.function.Consumer<World.Account> change) {
        World w = Sim.servers.world();
        synchronized (w) {
            change.accept(w.account(login));
        }
    }

    /** Chức năng ▸ Bạn bè ▸ Thăm nhà on the first friend (lan), and waits for her garden. */
    static void visitFirstFriend() {
        back();
        Sim.key(Sim.FIRE);
        Sim.choose("Bạn bè");
        Sim.until(() -> GameScreen.currentScene instanceof ListScreen && GameScreen.activePopup == null);
        Sim.key(Sim.SOFT_RIGHT);
        Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null
            && (Integer) Sim.get(garden(), "screenId") != main.SkyGardenMidlet.session.id);
    }

    /** M "Về nhà" in a friend's garden: back at the hub, then into the own garden again (fresh from the stand-in). */
    static void goHome() {
        Sim.key(Sim.SOFT_RIGHT);
        enterFromHub();
    }
}
