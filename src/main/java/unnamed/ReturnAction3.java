package unnamed;

import main.GameScreen;

final class ReturnAction3 implements Action
{
	private OpenMainMenuAction menu;
	
	ReturnAction3(OpenMainMenuAction menu)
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
            menu.owner.tabIndex = 0;
            menu.owner.showRankList(ItemStore.getInstance().levelRanking);
		}
	}
}
