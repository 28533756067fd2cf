/*
 * Opens the shared info screen for the player captured when the menu was built.
 */
package unnamed;

final class ViewPlayerAction implements Action {
    private final Player player;

    ViewPlayerAction(ViewPlayerMenuAction parent, Player player) {
        this.player = player;
    }

    public final void perform() {
        PlayerInfoScreen.getInstance().show(this.player);
    }
}
