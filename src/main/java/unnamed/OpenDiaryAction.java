/*
 * Shows the loading screen and requests the diary from the server.
 */
package unnamed;

import main.GameScreen;

final class OpenDiaryAction implements Action
{
	OpenDiaryAction(GardenScreen gardenScreen)
	{

	}

	public final void perform()
	{
		GameScreen.showLoading("Thế Giới Game Di Động \n www.gameportal.example ");
		PacketSender.getInstance().requestDiary();
	}
}
