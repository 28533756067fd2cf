/*
 * Confirm action of the no-eggs dialog: opens the shop on its first tab, then closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class ShopHintAction implements Action
{
    private OperationMenuAction parent;

    ShopHintAction(OperationMenuAction parent)
    {
        this.parent = parent;
    }

    @Override
    public final void perform()
    {
        parent.garden.openShop(0);
        GameScreen.closeDialog();
    }
}
