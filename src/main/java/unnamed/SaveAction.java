package unnamed;

final class SaveAction implements Action
{
	SaveAction(OpenMainMenuAction loadAction)
	{

	}

	public final void perform()
	{
		GardenScreen.getInstance().showChangePassword();
	}
}
