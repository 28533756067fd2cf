/*
 * Confirm handler that opens the garden's shop with arguments 4 and 0, then closes the confirm
 * dialog.
 */
package unnamed;

import main.GameScreen;

final class FertilizerShopRedirectAction implements Action
{
	private FertilizerMenuAction menu;

	FertilizerShopRedirectAction(FertilizerMenuAction menu)
	{
		this.menu = menu;
	}

	public final void perform()
	{
		this.menu.garden.openShop(4, 0);
		GameScreen.closeDialog();
	}
}
