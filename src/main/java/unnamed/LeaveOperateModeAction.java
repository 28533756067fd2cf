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
        GardenScreen.setPendingId(owner, -1);
        GardenScreen.setSelectedItemId(owner, -1);
        GardenScreen.setDirty(owner, false);
	}
}
