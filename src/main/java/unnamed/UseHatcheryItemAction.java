/*
 * Sends a use-item request with mode 3 for the grid's selected item. This happens only in
 * warehouse mode, and only for item ids 71, 72 or 73. Otherwise it does nothing.
 */
package unnamed;

// Uses the selected warehouse item
final class UseHatcheryItemAction implements Action
{
    UseHatcheryItemAction(HatcheryScreen parent)
    {
    }

    @Override
    public final void perform()
    {
        if(ItemGridScreen.getInstance().warehouseMode)
        {
            Drawable item;
            if((item = ItemGridScreen.getInstance().getSelectedItem()) == null)
                return;
            if(item.id == 71 || item.id == 72 || item.id == 73)
                PacketSender.getInstance().sendUseItem(3, item.id);
        }
    }
}
