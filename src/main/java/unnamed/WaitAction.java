package unnamed;

final class WaitAction implements Action {
    private GuardGardenScreen screen;

    WaitAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.selectedIndex < this.screen.slotCount && this.screen.slots[this.screen.selectedIndex].id >= 0) {
            this.screen.mode = 3;
            this.screen.selectedSlotState = -1;
            PacketSender.getInstance().sendShortA((short)this.screen.selectedIndex);
        }
    }
}
