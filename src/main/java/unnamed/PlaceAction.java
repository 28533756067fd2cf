/*
 * Place command that ends a move. If the cursor has left the start slot, a move packet is sent
 * from the current slot to the pending slot. Then the selection, move mode and pending slot are
 * cleared.
 */
package unnamed;

final class PlaceAction implements Action
{
    private HatcheryScreen garden;

    PlaceAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        if(HatcheryScreen.getPendingSlot(garden) != garden.selectedIndices[0])
            PacketSender.getInstance().sendMove(garden.selectedIndices[0], HatcheryScreen.getPendingSlot(garden));
        garden.items[garden.selectedIndices[0]].selected = false;
        garden.moveMode = false;
        garden.updateScrollTarget();
        HatcheryScreen.setPendingSlot(garden, -1);
        HatcheryScreen.resetCommands(garden);
    }
}
