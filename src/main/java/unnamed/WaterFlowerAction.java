/*
 * Waters the selected pot. It marks the flower as not dying, plays effects above the pot, sends
 * the request and turns on repeat watering.
 */
package unnamed;

final class WaterFlowerAction implements Action
{
	private GardenScreen owner;
	
	WaterFlowerAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final int slot;
		((PotItem)this.owner.items[slot = this.owner.selectedIndices[0]]).flower.dying = false;
		// Slot to grid position: with 4 columns, slot 6 gives column 6 % 4 = 2 and row 6 / 4 = 1.
		final int x = this.owner.columnX[slot % this.owner.columnCount];
		final int y = this.owner.rowY[slot / this.owner.columnCount];
		(new Effect()).play(1, x + 10, y - 50);
		final ParticleBurst particles;
		(particles = new ParticleBurst()).count = 10;
		particles.lifetime = 60;
		particles.burst(x, y - 50);
		PacketSender.getInstance().requestWatering(this.owner.ownerId, this.owner.selectedIndices[0]);
		GardenScreen.setRepeatWatering(this.owner, true);
	}
}
