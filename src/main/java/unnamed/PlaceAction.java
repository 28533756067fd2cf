package unnamed;

final class PlaceAction implements Action
{
    private GardenScene2 garden;

    PlaceAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        if(GardenScene2.getPendingSlot(garden) != garden.selectedIndices[0])
            PacketSender.getInstance().sendMove(garden.selectedIndices[0], GardenScene2.getPendingSlot(garden));
        garden.items[garden.selectedIndices[0]].selected = false;
        garden.moveMode = false;
        garden.updateScrollTarget();
        GardenScene2.setPendingSlot(garden, -1);
        GardenScene2.resetCommands(garden);
    }
}
