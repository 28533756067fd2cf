package unnamed;

final class WaitAction implements Action {
    private InventoryScreen game;

    WaitAction(InventoryScreen game) {
        this.game = game;
    }

    public final void perform() {
        if (this.game.selectedIndex < this.game.slotCount && this.game.slots[this.game.selectedIndex].id >= 0) {
            this.game.mode = 3;
            this.game.selectedSlotState = -1;
            PacketSender.getInstance().sendShortA((short)this.game.selectedIndex);
        }
    }
}
