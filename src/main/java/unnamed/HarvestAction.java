package unnamed;

import main.GameScreen;

final class HarvestAction implements Action
{
	final GardenScreen owner;

	HarvestAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final Enemy2 enemy2;
		int n;
		int n2;
		if ((enemy2 = (Enemy2) this.owner.items[(n = this.owner.selectedIndices[0])]).status.type == -49)
		{
			final int n4;
			final int n5 = this.owner.columnX[(n2 = n % this.owner.columnCount)];
			final int n6 = this.owner.rowY[n4 = n / this.owner.columnCount];
			(new Effect()).play(0, n5 - 10, n6 - 40);
			enemy2.clearStatus();
			PacketSender.getInstance().sendShortPairG(this.owner.selectedIndices[0], -1);
			return;
		}
		GameScreen.showConfirm("Bạn có muốn phá cây trồng", new HarvestConfirmAction(this, enemy2));
	}
}
