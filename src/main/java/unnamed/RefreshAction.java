package unnamed;

final class RefreshAction implements Action
{
	RefreshAction(GardenScreen gardenScreen)
	{

	}

	public final void perform()
	{
		GardenScreen.openProfile();
	}
}
