package unnamed;

import main.GameScreen;

final class ShopRedirectAction2 implements Action
{
	private ProductMenuAction owner;

	ShopRedirectAction2(ProductMenuAction owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.owner.openInventory(4, 0);
		GameScreen.closeDialog();
	}
}
