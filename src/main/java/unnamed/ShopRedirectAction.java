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
		menu.owner.openInventory(0, 0);
		GameScreen.closeDialog();
	}
}
