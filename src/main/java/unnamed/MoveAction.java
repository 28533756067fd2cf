/*
 * Move command: marks the selected creature, enters move mode, stores its slot as the pending
 * slot, and switches the commands to place and back.
 */
package unnamed;

final class MoveAction implements Action
{
    private HatcheryScreen garden;

    MoveAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.items[garden.selectedIndices[0]].selected = true;
        garden.moveMode = true;
        HatcheryScreen.setPendingSlot(garden, garden.selectedIndices[0]);
        HatcheryScreen.showPlaceMenu(garden);
    }
}
