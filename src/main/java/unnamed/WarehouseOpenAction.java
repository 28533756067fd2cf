/*
 * Warehouse command; shows the item grid in warehouse mode through HatcheryScreen.openWarehouse.
 */
package unnamed;

// Action for the warehouse button
final class WarehouseOpenAction implements Action
{
    private HatcheryScreen garden;

    WarehouseOpenAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        HatcheryScreen.openWarehouse(garden);
    }
}
