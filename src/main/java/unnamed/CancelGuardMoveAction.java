/*
 * Backs out of the guard garden's current mode: mode 2 opens storage, returns to mode 0, confirms
 * and clears the selected slot; mode 1 cancels; any other mode restores the main menu.
 */
package unnamed;

final class CancelGuardMoveAction implements Action {
    private GuardGardenScreen screen;

    CancelGuardMoveAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.mode == 2) {
            GuardGardenScreen.openStorage(this.screen);
            this.screen.mode = 0;
            this.screen.confirmAction();
            this.screen.slots[this.screen.selectedIndex].clearSlot();
        } else if (this.screen.mode == 1) {
            this.screen.cancelAction();
        } else {
            GuardGardenScreen.applyMainMenu(this.screen);
        }
    }
}
