package unnamed;

// Action for the feed button
final class FeedAction implements Action
{
    private GardenScene2 garden;

    FeedAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        if(GardenScene2.getMode(garden) == 1 || GardenScene2.getMode(garden) == 3)
            GardenScene2.setMode(garden, (byte)3);
        else if(GardenScene2.getMode(garden) == 0 || GardenScene2.getMode(garden) == 2)
            GardenScene2.setMode(garden, (byte)2);
        PacketSender.getInstance().sendFeed((short)garden.selectedIndices[0]);
        GardenScene2.resetCommands(garden);
        garden.middleCommand = GardenScene2.getBackCommand(garden);
    }
}
