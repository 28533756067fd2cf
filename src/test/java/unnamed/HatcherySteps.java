package unnamed;

import main.GameScreen;

/** Player steps shared by the pet and hatchery tests. */
final class HatcherySteps {
    /** Boots and logs in: the player is at the hub. */
    static void toHub(String account, String password) throws Exception {
        Sim.boot();
        Sim.login(account, password);
    }

    /** From the hub: "Ấp Trứng", "Chọn", and waits for the hatchery. */
    static HatcheryScreen openHatchery() {
        while (HubMenu.getInstance().selectedIndex != 1) Sim.key(Sim.DOWN);
        Sim.key(Sim.FIRE);
        Sim.until(() -> GameScreen.currentScene instanceof HatcheryScreen && GameScreen.activePopup == null);
        return HatcheryScreen.getInstance();
    }

    /** Moves the hatchery cursor to the cell. */
    static void select(int cell) {
        // Uses the cursor of page 0 only.
        int[] selected = Sim.get(HatcheryScreen.getInstance(), "selectedIndices");
        while (selected[0] != cell) Sim.key(selected[0] < cell ? Sim.RIGHT : Sim.LEFT);
    }

    static CreatureItem cell(int i) {
        OwnedItem[] items = Sim.get(HatcheryScreen.getInstance(), "items");
        return (CreatureItem) items[i];
    }

    static int cells() {
        return ((OwnedItem[]) Sim.get(HatcheryScreen.getInstance(), "items")).length;
    }

    /** "Chức năng" ▸ "Thao tác" on the selected cell. */
    static void operate() {
        Sim.chooseFromFireMenu("Thao tác");
    }

    /** The count of an item in the hatchery warehouse (eggs, or toys such as sun seeds), 0 when absent. */
    static int warehouse(int id, boolean egg) {
        // Eggs are counted in creatureItems, and everything else in hatcheryItems.
        return Sim.itemCount(egg ? ItemStore.getInstance().creatureItems : ItemStore.getInstance().hatcheryItems, id);
    }

    /** In the open shop/warehouse grid (cursor on the first item): the tab, then the item with that id. */
    static void pick(int tab, int id) {
        ItemGridScreen grid = ItemGridScreen.getInstance();
        while (grid.category != tab) Sim.key(Sim.RIGHT);
        // The item's place in the tab becomes rows down and columns right. For example, with 4
        // columns index 6 is 1 DOWN and 2 RIGHT. An id not in the tab ends in an exception from
        // elementAt.
        int columns = Sim.get(grid, "columns"), index = 0;
        while (((Drawable) grid.itemLists[tab].elementAt(index)).id != id) index++;
        for (int i = 0; i < index / columns; i++) Sim.key(Sim.DOWN);
        for (int i = 0; i < index % columns; i++) Sim.key(Sim.RIGHT);
    }

    /** The creature in the stand-in's hatchery cell as "egg/growth". */
    static String server(String login, int cell) {
        // "-1/0" is an empty cell, as the tests below expect.
        return Sim.account(login, a -> a.hatch[cell].eggId + "/" + a.hatch[cell].growth);
    }
}
