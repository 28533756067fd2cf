/*
 * For a selected slot below slotCount whose id is non-negative, sets mode 3, clears the move
 * source and sends a guard-store request with the slot as a short.
 */
package unnamed;

final class StoreGuardTreeAction implements Action {
    private GuardGardenScreen screen;

    StoreGuardTreeAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.selectedIndex < this.screen.slotCount && this.screen.slots[this.screen.selectedIndex].id >= 0) {
            this.screen.mode = 3;
            this.screen.sourceIndex = -1;
            PacketSender.getInstance().requestGuardStore((short)this.screen.selectedIndex);
        }
    }
}
