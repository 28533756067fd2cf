package unnamed;

final class TurnAdvanceAction implements Action {
    private InventoryScreen screen;

    TurnAdvanceAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.mode == 2) {
            InventoryScreen.refresh(this.screen);
            this.screen.mode = 0;
            this.screen.confirmAction();
            this.screen.slots[this.screen.selectedIndex].reset3();
        } else if (this.screen.mode == 1) {
            this.screen.cancelAction();
        } else {
            InventoryScreen.applyMainMenu(this.screen);
        }
    }
}
