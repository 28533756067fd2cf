package unnamed;

import main.GameScreen;

final class WaitAction3 implements Action
{
	WaitAction3(GardenScreen gardenScreen)
    {

    }
	
	public final void perform()
	{
		PacketSender.getInstance().sendByteOnlyJ(3);
		GameScreen.showLoading("Xin chờ");
	}
}
