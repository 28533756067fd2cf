/*
 * Opens the change-password view of the shared garden screen.
 */
package unnamed;

final class OpenChangePasswordAction implements Action
{
	OpenChangePasswordAction(OpenMainMenuAction menu)
	{

	}

	public final void perform()
	{
		GardenScreen.getInstance().showChangePassword();
	}
}
