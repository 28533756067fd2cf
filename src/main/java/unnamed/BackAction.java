package unnamed;

final class BackAction implements Action
{
    private GardenScene2 garden;

    BackAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        if(GardenScene2.getMode(garden) > 0)
        {
            GardenScene2.setMode(garden, (byte)0);
        }
        else
        {
            if(garden.moveMode)
            {
                if(GardenScene2.getPendingSlot(garden) != garden.selectedIndices[0])
                {
                    garden.selectedIndices[0] = 
                        garden.swapItems(garden.items, garden.selectedIndices[0], GardenScene2.getPendingSlot(garden));
                    garden.updateScrollTarget();
                }
            }
            else
                ((Enemy)garden.items[garden.selectedIndices[0]]).feed();
            garden.items[garden.selectedIndices[0]].selected = false;
            garden.moveMode = false;
            garden.updateScrollTarget();
        }
        GardenScene2.resetCommands(garden);
    }
}
