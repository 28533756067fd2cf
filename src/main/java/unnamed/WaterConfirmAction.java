package unnamed;

import main.GameScreen;

final class WaterConfirmAction implements Action
{
	WaterConfirmAction(WaterAction waterAction)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestCancel();
		GameScreen.activePopup = null;
	}
}
