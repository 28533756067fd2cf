/*
 * Hides and resets the item grid, adds one slot row to the screen through expandRows, then closes
 * the dialog.
 */
package unnamed;

final class ReloadShopAction implements Action {
    private TieredGardenScreen screen;

    ReloadShopAction(TieredGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        ItemGridScreen.getInstance().showPanel(false, 1);
        ItemGridScreen.getInstance().reset();
        this.screen.expandRows();
        main.GameScreen.closeDialog();
    }
}
