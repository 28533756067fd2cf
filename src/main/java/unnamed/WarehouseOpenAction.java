package unnamed;

// Action for the warehouse button
final class WarehouseOpenAction implements Action
{
    private GardenScene2 garden;

    WarehouseOpenAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        GardenScene2.openWarehouse(garden);
    }
}
