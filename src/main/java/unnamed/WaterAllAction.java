/*
 * Asks the player to confirm watering every pot when collectDryPotIndexes finds at least one pot
 * in the screen's items. Otherwise it only shows a message.
 */
package unnamed;

import main.GameScreen;

final class WaterAllAction implements Action
{
	private GardenScreen owner;
	
	WaterAllAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
    {
        if (GardenScreen.collectDryPotIndexes(this.owner.items).size() > 0)
        {
            GameScreen.showConfirm("Chức năng tưới nước toàn bộ sẽ tốn 1 dina,bạn có đồng ý không?", new WaterAllConfirmAction(this));
            return;
        }
        GameScreen.showMessage("Chưa có hoa cần tưới nước");
    }
}
