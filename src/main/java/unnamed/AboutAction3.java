package unnamed;

import main.GameScreen;

final class AboutAction3 implements Action
{
	AboutAction3(GardenScreen gardenScreen)
	{

	}

	public final void perform()
	{
		GameScreen.showLoading("Thế Giới Game Di Động \n www.gameportal.example ");
		PacketSender.getInstance().requestLogout();
	}
}
