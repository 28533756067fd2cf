package unnamed;

final class GameRefreshAction implements Action {
    private InventoryScreen screen;

    GameRefreshAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        InventoryScreen.refresh(this.screen);
    }
}
