package unnamed;

final class SelectUnitAction implements Action {
    private InventoryScreen game;

    SelectUnitAction(InventoryScreen game) {
        this.game = game;
    }

    public final void perform() {
        if (this.game.selectedIndex < this.game.slotCount && this.game.slots[this.game.selectedIndex].id >= 0) {
            this.game.mode = 1;
            this.game.selectedSlotState = this.game.selectedIndex;
            this.game.slots[this.game.selectedSlotState].selected = true;
            InventoryScreen.applyMoveMenu(this.game);
        }
    }
}
