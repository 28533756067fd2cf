/*
 * Clears the selected pot: a flower in state -49 goes at once with an effect and a plant request
 * of -1; any other state asks first through TillSoilConfirmAction.
 */
package unnamed;

import main.GameScreen;

final class TillSoilAction implements Action
{
	final GardenScreen owner;

	TillSoilAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final PotItem plant;
		int slot;
		if ((plant = (PotItem) this.owner.items[(slot = this.owner.selectedIndices[0])]).flower.state == -49)
		{
			// Slot is row-major: with columnCount 4, slot 6 uses columnX[2] and rowY[1].
			final int x = this.owner.columnX[slot % this.owner.columnCount];
			final int y = this.owner.rowY[slot / this.owner.columnCount];
			(new Effect()).play(0, x - 10, y - 40);
			plant.clearFlower();
			PacketSender.getInstance().requestPlantFlower(this.owner.selectedIndices[0], -1);
			return;
		}
		GameScreen.showConfirm("Bạn có muốn phá cây trồng", new TillSoilConfirmAction(this, plant));
	}
}
