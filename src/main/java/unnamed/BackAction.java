/*
 * Back command of the hatchery screen: it clears a pending feed or placement mode, or otherwise
 * ends a move or an operation on the selected slot. Either way the default commands come back.
 */
package unnamed;

final class BackAction implements Action
{
    private HatcheryScreen garden;

    BackAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        // A nonzero mode means a feed or a placement just happened, so going back only clears that
        // mode.
        if(HatcheryScreen.getMode(garden) > 0)
        {
            HatcheryScreen.setMode(garden, (byte)0);
        }
        else
        {
            if(garden.moveMode)
            {
                // In move mode the pending slot holds the start slot. If the cursor has left it,
                // the two slots swap contents and the selection moves to the pending slot.
                if(HatcheryScreen.getPendingSlot(garden) != garden.selectedIndices[0])
                {
                    garden.selectedIndices[0] = 
                        garden.swapItems(garden.items, garden.selectedIndices[0], HatcheryScreen.getPendingSlot(garden));
                    garden.updateScrollTarget();
                }
            }
            else
                ((CreatureItem)garden.items[garden.selectedIndices[0]]).resetFacing();
            garden.items[garden.selectedIndices[0]].selected = false;
            garden.moveMode = false;
            garden.updateScrollTarget();
        }
        // Runs in both branches, so back always restores the default commands.
        HatcheryScreen.resetCommands(garden);
    }
}
