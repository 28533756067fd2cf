package unnamed;

import main.GameScreen;

final class ShopRedirectAction implements Action
{
	private PlotMenuAction owner;

	ShopRedirectAction(PlotMenuAction owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		owner.owner.openInventory(0, 0);
		GameScreen.closeDialog();
	}
}
