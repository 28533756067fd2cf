package unnamed;

final class ExitAction2 implements Action
{
	ExitAction2(GardenScreen gardenScreen)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestAccept();
		LuckyWheelScreen.getInstance().show();
	}
}
