/*
 * Opens the fertilizer picker. Each owned stack becomes an entry labelled with its name and count,
 * so a stack of 3 reads "Name(3)", and choosing the entry uses that fertilizer.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class FertilizerMenuAction implements Action
{
	final GardenScreen garden;

	FertilizerMenuAction(GardenScreen garden)
	{
		this.garden = garden;
	}

	public final void perform()
	{
		final Vector vector = new Vector();
		for (int i = 0, n = ItemStore.getInstance().fertilizerItems.size(); i < n; ++i)
		{
			final FertilizerItem product;
			vector.addElement(new FertilizerChoiceItem(this, new StringBuffer(String.valueOf((product = (FertilizerItem) ItemStore.getInstance().fertilizerItems.elementAt(i)).label)).append("(").append(product.count).append(")").toString(), new UseFertilizerAction(this, product), product));
		}
		// With no stacks the popup is skipped and a confirm dialog offers the shop instead. The
		// return keeps the popup and the dialog from both appearing.
		if (vector.size() > 0)
		{
			GameScreen.popupMenu.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
			return;
		}
		GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new FertilizerShopRedirectAction(this));
	}
}
