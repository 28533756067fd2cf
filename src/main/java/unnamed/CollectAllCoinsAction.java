/*
 * Asks for confirmation before collecting coins from every pot, a prompt that warns of a 1 Dina
 * cost; with no pot holding coins it just says so.
 */
package unnamed;

import main.GameScreen;

final class CollectAllCoinsAction implements Action
{
	private GardenScreen owner;
	
	CollectAllCoinsAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		if (GardenScreen.collectCoinPotIndexes(this.owner.items).size() > 0)
		{
			GameScreen.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?", new CollectAllCoinsConfirmAction(this));
			return;
		}
		GameScreen.showMessage("Chưa có tiền để lượm");
	}
}
