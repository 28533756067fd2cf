package unnamed;

import main.GameScreen;

// "Hết hạt nắng": opens the shop of the sky garden
final class FeedShopAction implements Action
{
    FeedShopAction(GameMessageHandler parent)
    {
    }

    /**
     * Opens shop 0 of the hatchery and then closes the dialog that offered it.
     */
    public final void perform()
    {
        HatcheryScreen.getInstance().openShop(0);
        GameScreen.closeDialog();
    }
}
