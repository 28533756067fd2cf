/*
 * Puts the garden into pot operation. The center key becomes the pot menu and that menu's primary
 * action runs at once. The right key becomes the back menu at home and the home command when
 * visiting.
 */
package unnamed;

final class EnterOperateModeAction implements Action
{
	private GardenScreen owner;
	
	EnterOperateModeAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		if (this.owner.centerCommand != GardenScreen.getPotMenu(owner))
			this.owner.centerCommand = GardenScreen.getPotMenu(owner);
		GardenScreen.getPotMenu(owner).primary.perform();
		if (!this.owner.visiting)
			this.owner.rightCommand = GardenScreen.getBackMenu(owner);
		else
			this.owner.rightCommand = GardenScreen.getHomeCommand(owner);
	}
}
