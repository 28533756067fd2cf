package unnamed;

final class MoveAction implements Action
{
    private GardenScene2 garden;

    MoveAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.items[garden.selectedIndices[0]].selected = true;
        garden.moveMode = true;
        GardenScene2.setPendingSlot(garden, garden.selectedIndices[0]);
        GardenScene2.showPlaceMenu(garden);
    }
}
