/*
 * Opens the profile through GardenScreen's static openProfile.
 */
package unnamed;

final class OpenProfileAction implements Action
{
	OpenProfileAction(GardenScreen gardenScreen)
	{

	}

	public final void perform()
	{
		GardenScreen.openProfile();
	}
}
