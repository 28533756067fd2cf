/*
 * Selects game 3 on the server and shows the waiting screen.
 */
package unnamed;

import main.GameScreen;

final class OpenCardGameAction implements Action
{
	OpenCardGameAction(GardenScreen gardenScreen)
    {

    }
	
	public final void perform()
	{
		PacketSender.getInstance().selectGame(3);
		GameScreen.showLoading("Xin chờ");
	}
}
