/*
 * Close-button action that passes control back to the info screen's close routine.
 */
package unnamed;

final class ClosePlayerInfoAction implements Action {
    private PlayerInfoScreen screen;

    ClosePlayerInfoAction(PlayerInfoScreen parent) {
        this.screen = parent;
    }

    public final void perform() {
        this.screen.close();
    }
}
