/*
 * Opens the garden's shop through the owning menu, passing 0 for both arguments, then closes the
 * current dialog.
 */
package unnamed;

import main.GameScreen;

final class PotShopRedirectAction implements Action
{
	private PlotMenuAction menu;

	PotShopRedirectAction(PlotMenuAction menu)
	{
		this.menu = menu;
	}

	public final void perform()
	{
		menu.garden.openShop(0, 0);
		GameScreen.closeDialog();
	}
}
