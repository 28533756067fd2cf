package unnamed;

import java.util.Vector;

import main.GameScreen;

/** Player steps shared by FriendsTest, RaidTest and GuardGardenTest. */
final class Issue13Steps {
    private Issue13Steps() {
    }

    /** Boots, logs in as test and closes the main menu that the start-up's server menu (-46) may open over the hub. */
    static void loginToHub() throws Exception {
        Sim.boot();
        Sim.login("test", "123456");
    }

    /** From the hub: "Cảnh Vệ" (the third place) with "Chọn", and waits for the guard garden. */
    static GuardGardenScreen openGuardGarden() {
        while (HubMenu.getInstance().selectedIndex != 2) Sim.key(Sim.DOWN);
        Sim.key(Sim.FIRE);
        // Does not wait for dialogs; callers such as GuardGardenTest wait for them before reading
        // commands.
        Sim.until(() -> GameScreen.currentScene instanceof GuardGardenScreen);
        return GuardGardenScreen.getInstance();
    }

    /** The list on screen (the friends list, the raid targets, the army...). */
    static ListScreen list() {
        return (ListScreen) GameScreen.currentScene;
    }

    /** The labels of the list on screen, e.g. "|lan|test2|". */
    static String listed() {
        return Sim.labels(Sim.get(list(), "items"));
    }

    /** Moves the list cursor (down key) to the entry with that label. */
    static void select(String label) {
        Vector<?> items = Sim.get(list(), "items");
        // At most one press per entry, so an absent label ends the loop and the check below
        // reports the labels.
        for (int i = 0; i < items.size() && !((Drawable) items.elementAt(list().selectedIndex)).label.equals(label); i++) Sim.key(Sim.DOWN);
        if (!list().selectedItem().label.equals(label)) throw new AssertionError("no " + label + " in " + listed());
    }

    /** Waits for a dialog with that text and closes it with its first option ("OK"). */
    static void dismiss(String part) {
        Sim.seePopup(part);
        // FIRE picks the first option.
        Sim.key(Sim.FIRE);
        // The wait also ends when a different dialog replaces this one.
        Sim.until(() -> Sim.popup() == null || !Sim.popup().contains(part));
    }

    /** Waits for the text prompt (GameScreen.inputDialog) with that text. */
    static void seePrompt(String text) {
        Sim.until(() -> text.equals(Sim.prompt()));
    }
}
