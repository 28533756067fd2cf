/*
 * Sends the guard garden's source and selected indices, as shorts, as a move request in mode 1 or
 * a place request in mode 2; any other mode sends nothing.
 */
package unnamed;

final class PlaceGuardTreeAction implements Action {
    private GuardGardenScreen screen;

    PlaceGuardTreeAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.mode == 1) {
            PacketSender.getInstance().requestGuardMove((short)this.screen.sourceIndex, (short)this.screen.selectedIndex);
        } else if (this.screen.mode == 2) {
            PacketSender.getInstance().requestGuardPlace((short)this.screen.sourceIndex, (short)this.screen.selectedIndex);
        }

    }
}
