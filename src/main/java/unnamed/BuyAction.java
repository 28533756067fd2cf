package unnamed;

// Action for the buy button
final class BuyAction implements Action
{
    private GardenScene2 garden;

    BuyAction(GardenScene2 parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.purchaseSelected();
    }
}
