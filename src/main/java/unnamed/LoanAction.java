package unnamed;

import main.GameScreen;

final class LoanAction implements Action
{
	private GardenScreen owner;
	
	LoanAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		if (GardenScreen.collectOccupiedIndexes(this.owner.items).size() > 0)
		{
			GameScreen.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?", new LoanConfirmAction(this));
			return;
		}
		GameScreen.showMessage("Chưa có tiền để lượm");
	}
}
