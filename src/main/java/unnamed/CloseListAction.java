/*
 * Closes a list screen by calling its release, which shows its background again.
 */
package unnamed;

final class CloseListAction implements Action {
    private ListScreen owner;

    CloseListAction(ListScreen screen) {
        owner = screen;
    }

    public final void perform() {
        owner.release();
    }
}
