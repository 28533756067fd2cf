/*
 * Asks the player to confirm harvesting every pot, at a stated cost of 1 dina, but only when at
 * least one pot is ripe. Otherwise it just shows a message that nothing is ready.
 */
package unnamed;

import main.GameScreen;

final class HarvestAllAction implements Action
{
	private GardenScreen owner;
	
	HarvestAllAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		if (GardenScreen.collectRipePots(this.owner.items).size() > 0)
		{
			GameScreen.showConfirm("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?", new HarvestAllConfirmAction(this));
			return;
		}
		GameScreen.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
	}
}
