package unnamed;

// Action for the shop button
final class ShopAction implements Action
{
    private GardenScene2 garden;

    ShopAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.openShop(0);
    }
}
