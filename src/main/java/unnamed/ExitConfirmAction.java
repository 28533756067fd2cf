/*
 * Confirm-dialog callback that leaves the table held by the exit action that created it.
 */
package unnamed;

final class ExitConfirmAction implements Action {

    private ExitGameAction parent;

    ExitConfirmAction(ExitGameAction parent) {
        this.parent = parent;
    }

    public final void perform() {
        GameTableScreen.leaveTable(this.parent.table);
    }
}
