/*
 * Buy command of the shop grid; it passes the purchase of the current selection to the hatchery
 * screen.
 */
package unnamed;

// Action for the buy button
final class BuyAction implements Action
{
    private HatcheryScreen garden;

    BuyAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.purchaseSelected();
    }
}
