package unnamed;

final class PlantAction implements Action
{
	private GardenScreen owner;
	
	PlantAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final int n;
		((Enemy2)this.owner.items[n = this.owner.selectedIndices[0]]).status.dying = false;
		final int n2;
		final int n3 = this.owner.columnX[(n2 = n % this.owner.columnCount)];
		final int n4 = this.owner.rowY[n / this.owner.columnCount];
		(new Effect()).play(1, n3 + 10, n4 - 50);
		final Particle2 particle2;
		(particle2 = new Particle2()).count = 10;
		particle2.lifetime = 60;
		particle2.burst(n3, n4 - 50);
		PacketSender.getInstance().sendIntAndShortD(this.owner.screenId, this.owner.selectedIndices[0]);
		GardenScreen.setDirty(this.owner, true);
	}
}
