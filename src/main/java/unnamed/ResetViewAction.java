package unnamed;

final class ResetViewAction implements Action
{
	private GardenScreen owner;
	
	ResetViewAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.openInventory(0, 0);
	}
}
