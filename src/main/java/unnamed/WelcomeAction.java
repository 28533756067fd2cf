package unnamed;

import main.GameScreen;

final class WelcomeAction implements Action
{
	WelcomeAction(OpenMainMenuAction menu)
	{
	
	}

	public final void perform()
	{
		GameScreen.showLoading("Xin chờ");
		PacketSender.getInstance().requestQuit();
	}
}
