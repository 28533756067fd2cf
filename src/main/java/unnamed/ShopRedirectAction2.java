package unnamed;

import main.GameScreen;

final class ShopRedirectAction2 implements Action
{
	private ProductMenuAction menu;

	ShopRedirectAction2(ProductMenuAction menu)
	{
		this.menu = menu;
	}

	public final void perform()
	{
		this.menu.garden.openInventory(4, 0);
		GameScreen.closeDialog();
	}
}
