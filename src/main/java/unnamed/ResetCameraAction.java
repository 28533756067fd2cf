package unnamed;

final class ResetCameraAction implements Action
{
	private GardenScreen owner;
	
	ResetCameraAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.openShop(0);
	}
}
