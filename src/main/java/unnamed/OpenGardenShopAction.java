/*
 * Calls openShop(0, 0) on the garden screen it was created with.
 */
package unnamed;

final class OpenGardenShopAction implements Action
{
	private GardenScreen owner;
	
	OpenGardenShopAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.openShop(0, 0);
	}
}
