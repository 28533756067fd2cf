package unnamed;

final class GameRefreshAction implements Action {
    private InventoryScreen game;

    GameRefreshAction(InventoryScreen game) {
        this.game = game;
    }

    public final void perform() {
        InventoryScreen.refresh(this.game);
    }
}
