/*
 * On confirmation, sends the harvest-all request and clears the active popup.
 */
package unnamed;

import main.GameScreen;

final class HarvestAllConfirmAction implements Action
{
	HarvestAllConfirmAction(HarvestAllAction parent)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestHarvestAll();
		GameScreen.activePopup = null;
	}
}
