package unnamed;

final class PurchaseAction implements Action
{
	private PlotMenuAction owner;
	private final Enemy2 seed;

	PurchaseAction(PlotMenuAction owner, Enemy2 seed)
	{
		this.owner = owner;
		this.seed = seed;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendPairShorts(owner.owner.selectedIndices[0], this.seed.id);
		GardenScreen.setSelectedItemId(owner.owner, this.seed.id);
	}
}
