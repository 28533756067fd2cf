package unnamed;

final class SaveAction implements Action
{
	SaveAction(OpenMainMenuAction menu)
	{

	}

	public final void perform()
	{
		GardenScreen.getInstance().showChangePassword();
	}
}
