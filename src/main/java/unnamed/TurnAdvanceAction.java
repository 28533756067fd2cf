package unnamed;

final class TurnAdvanceAction implements Action {
    private InventoryScreen game;

    TurnAdvanceAction(InventoryScreen game) {
        this.game = game;
    }

    public final void perform() {
        if (this.game.mode == 2) {
            InventoryScreen.refresh(this.game);
            this.game.mode = 0;
            this.game.confirmAction();
            this.game.slots[this.game.selectedIndex].reset3();
        } else if (this.game.mode == 1) {
            this.game.cancelAction();
        } else {
            InventoryScreen.applyMainMenu(this.game);
        }
    }
}
