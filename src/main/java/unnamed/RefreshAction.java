package unnamed;

final class RefreshAction implements Action
{
	RefreshAction(GardenScreen gardenScreen)
	{

	}

	public final void run()
	{
		GardenScreen.getInstance();
		GardenScreen.refreshSelection();
	}
}
