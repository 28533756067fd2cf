/*
 * Does the confirmed removal: effect 10 left and 40 above the pot, flower cleared, plant request
 * of -1, dialog closed.
 */
package unnamed;

import main.GameScreen;

final class TillSoilConfirmAction implements Action
{
	private TillSoilAction owner;
	private final PotItem plot;

	TillSoilConfirmAction(TillSoilAction owner, PotItem plot)
	{
		this.owner = owner;
		this.plot = plot;
	}

	public final void perform()
	{
		final int slot;
		// Position comes from the current selection, while the flower cleared is the pot captured
		// when the dialog opened.
		final int x = this.owner.owner.columnX[(slot = this.owner.owner.selectedIndices[0]) % this.owner.owner.columnCount];
		final int y = this.owner.owner.rowY[slot / this.owner.owner.columnCount];
		(new Effect()).play(0, x - 10, y - 40);
		this.plot.clearFlower();
		PacketSender.getInstance().requestPlantFlower(this.owner.owner.selectedIndices[0], -1);
		GameScreen.closeDialog();
	}
}
