/*
 * Feed command: records the feed in the screen's mode, sends a feed packet for the selected slot,
 * and leaves back as the right command.
 */
package unnamed;

// Action for the feed button
final class FeedAction implements Action
{
    private HatcheryScreen garden;

    FeedAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        // Modes 1 and 3 become 3, and modes 0 and 2 become 2, so an earlier placement flag
        // survives; any other mode stays as it is.
        if(HatcheryScreen.getMode(garden) == 1 || HatcheryScreen.getMode(garden) == 3)
            HatcheryScreen.setMode(garden, (byte)3);
        else if(HatcheryScreen.getMode(garden) == 0 || HatcheryScreen.getMode(garden) == 2)
            HatcheryScreen.setMode(garden, (byte)2);
        PacketSender.getInstance().sendFeed((short)garden.selectedIndices[0]);
        HatcheryScreen.resetCommands(garden);
        garden.rightCommand = HatcheryScreen.getBackCommand(garden);
    }
}
