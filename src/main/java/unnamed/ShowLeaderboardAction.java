/*
 * Shows the level ranking: when cached, sets the garden tab to 0 and displays it; otherwise shows
 * a wait dialog and requests list 0.
 */
package unnamed;

import main.GameScreen;

final class ShowLeaderboardAction implements Action
{
	private OpenMainMenuAction menu;
	
	ShowLeaderboardAction(OpenMainMenuAction menu)
	{
		this.menu = menu;
	}

	public final void perform()
	{
		if (ItemStore.getInstance().levelRanking == null)
		{
			GameScreen.showLoading("Xin chờ");
			PacketSender.getInstance().requestList(0);
		}
		else
		{
            menu.garden.tabIndex = 0;
            menu.garden.showRankList(ItemStore.getInstance().levelRanking);
		}
	}
}
