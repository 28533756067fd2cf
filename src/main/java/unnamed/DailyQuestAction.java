/*
 * Shows a loading message, then requests the daily quest from the server.
 */
package unnamed;

import main.GameScreen;

final class DailyQuestAction implements Action
{
	DailyQuestAction(OpenMainMenuAction menu)
	{
	
	}

	public final void perform()
	{
		GameScreen.showLoading("Xin chờ");
		PacketSender.getInstance().requestDailyQuest();
	}
}
