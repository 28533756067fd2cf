package unnamed;

// Action for the close button
final class CloseAction implements Action
{
    private GardenScene2 garden;

    CloseAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
    	if (garden.visitedGarden != null)
    	{
    		 GardenScene2.getInstance().visitedGarden = null;
             PacketSender.getInstance().sendOptionalInt(-1);
             return;
    	}
    	garden.rightCommand = null;
        garden.leftCommand = null;
        garden.middleCommand = null;
        PetMenu.getInstance().show();
    }
}
