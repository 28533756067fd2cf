/*
 * Sends the water-all request and clears the active popup, which closes the confirmation.
 */
package unnamed;

import main.GameScreen;

final class WaterAllConfirmAction implements Action
{
	WaterAllConfirmAction(WaterAllAction waterAction)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestWaterAll();
		GameScreen.activePopup = null;
	}
}
