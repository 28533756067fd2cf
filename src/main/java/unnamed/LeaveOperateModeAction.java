/*
 * Ends repeat operations in the garden: restores the function menu and choose commands, sets the
 * remembered seed and pot ids to -1 and turns repeat watering off.
 */
package unnamed;

final class LeaveOperateModeAction implements Action
{
	private GardenScreen owner;
	
	LeaveOperateModeAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.centerCommand = GardenScreen.getFunctionMenu(this.owner);
        this.owner.rightCommand = GardenScreen.getChooseCommand(this.owner);
        GardenScreen.setLastSeedId(owner, -1);
        GardenScreen.setLastPotId(owner, -1);
        GardenScreen.setRepeatWatering(owner, false);
	}
}
