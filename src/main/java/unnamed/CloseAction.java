/*
 * Close command of the hatchery. While another player's hatchery is shown, it clears that player
 * and sends requestHatchery(-1). Otherwise it clears all three commands and shows the hub menu.
 */
package unnamed;

// Action for the close button
final class CloseAction implements Action
{
    private HatcheryScreen garden;

    CloseAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
    	if (garden.visitedGarden != null)
    	{
    		 HatcheryScreen.getInstance().visitedGarden = null;
             PacketSender.getInstance().requestHatchery(-1);
             return;
    	}
    	garden.centerCommand = null;
        garden.leftCommand = null;
        garden.rightCommand = null;
        HubMenu.getInstance().show();
    }
}
