/*
 * Closes the current dialog and hides the item panel.
 */
package unnamed;

final class CloseShopAction implements Action {
    CloseShopAction(TieredGardenScreen screen) {
    }

    public final void perform() {
        main.GameScreen.closeDialog();
        ItemGridScreen.getInstance().showPanel(false, 1);
    }
}
