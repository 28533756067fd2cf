package unnamed;

import main.GameScreen;

final class HarvestConfirmAction implements Action
{
	private HarvestAction owner;
	private final Enemy2 plot;

	HarvestConfirmAction(HarvestAction owner, Enemy2 plot)
	{
		this.owner = owner;
		this.plot = plot;
	}

	public final void perform()
	{
		final int n;
		final int n2 = this.owner.owner.columnX[(n = this.owner.owner.selectedIndices[0]) % this.owner.owner.columnCount];
		final int n3 = this.owner.owner.rowY[n / this.owner.owner.columnCount];
		(new Effect()).play(0, n2 - 10, n3 - 40);
		this.plot.clearStatus();
		PacketSender.getInstance().sendShortPairG(this.owner.owner.selectedIndices[0], -1);
		GameScreen.closeDialog();
	}
}
