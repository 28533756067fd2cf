/*
 * Starts a guard-tree move when the selected slot is below slotCount and its id is non-negative:
 * mode 1, that slot recorded and marked as source, move menu applied.
 */
package unnamed;

final class StartGuardTreeMoveAction implements Action {
    private GuardGardenScreen screen;

    StartGuardTreeMoveAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.selectedIndex < this.screen.slotCount && this.screen.slots[this.screen.selectedIndex].id >= 0) {
            this.screen.mode = 1;
            this.screen.sourceIndex = this.screen.selectedIndex;
            this.screen.slots[this.screen.sourceIndex].selected = true;
            GuardGardenScreen.applyMoveMenu(this.screen);
        }
    }
}
