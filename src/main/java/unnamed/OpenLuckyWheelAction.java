/*
 * Requests the wheel data from the server and shows the lucky wheel screen at once.
 */
package unnamed;

final class OpenLuckyWheelAction implements Action
{
	OpenLuckyWheelAction(GardenScreen gardenScreen)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestWheel();
		LuckyWheelScreen.getInstance().show();
	}
}
