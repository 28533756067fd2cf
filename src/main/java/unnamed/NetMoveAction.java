package unnamed;

final class NetMoveAction implements Action {
    private InventoryScreen game;

    NetMoveAction(InventoryScreen game) {
        this.game = game;
    }

    public final void perform() {
        if (this.game.mode == 1) {
            PacketSender.getInstance().sendTwoShortsA((short)this.game.selectedSlotState, (short)this.game.selectedIndex);
        } else if (this.game.mode == 2) {
            PacketSender.getInstance().sendTwoShortsB((short)this.game.selectedSlotState, (short)this.game.selectedIndex);
        }

    }
}
