package unnamed;

import main.GameScreen;

final class ReturnAction3 implements Action
{
	private OpenMainMenuAction owner;
	
	ReturnAction3(OpenMainMenuAction owner)
	{
		this.owner = owner;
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
            owner.owner.tabIndex = 0;
            owner.owner.showRankList(ItemStore.getInstance().levelRanking);
		}
	}
}
