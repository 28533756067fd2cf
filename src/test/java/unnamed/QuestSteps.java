package unnamed;

import main.GameScreen;

/** Player steps shared by QuestTest and ProfileTest. */
final class QuestSteps {
    /** Logs in (once per class) and walks from the hub into the own garden ("Địa Đàng"). */
    static void intoGarden() throws Exception {
        if (Sim.servers == null) {
            Sim.boot();
            Sim.login("test", "123456");
        }
        if (!(GameScreen.currentScene instanceof GardenScreen)) {
            Sim.key(Sim.FIRE);
            Sim.until(() -> GameScreen.currentScene instanceof GardenScreen && GameScreen.activePopup == null);
        }
    }

    /** Opens the garden's "Menu" (left soft key) and picks an entry. */
    static void gardenMenu(String label) {
        Sim.key(Sim.SOFT_LEFT);
        Sim.choose(label);
    }
}
