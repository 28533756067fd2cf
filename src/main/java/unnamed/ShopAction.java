/*
 * Shop command; opens the shop grid on its first tab, index 0.
 */
package unnamed;

// Action for the shop button
final class ShopAction implements Action
{
    private HatcheryScreen garden;

    ShopAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        garden.openShop(0);
    }
}
