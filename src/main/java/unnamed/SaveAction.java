package unnamed;

final class SaveAction implements Action
{
	SaveAction(OpenMainMenuAction loadAction)
	{

	}

	public final void run()
	{
		GardenScreen.getInstance().showChangePassword();
	}
}
