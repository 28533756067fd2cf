package unnamed;

import main.GameScreen;

final class HarvestSellConfirmAction implements Action
{
	HarvestSellConfirmAction(HarvestSellAction parent)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestSkip();
		GameScreen.activePopup = null;
	}
}
