package unnamed;

import main.GameScreen;

final class ShopRedirectAction implements Action
{
	private PlotMenuAction menu;

	ShopRedirectAction(PlotMenuAction menu)
	{
		this.menu = menu;
	}

	public final void perform()
	{
		menu.garden.openInventory(0, 0);
		GameScreen.closeDialog();
	}
}
