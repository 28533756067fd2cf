/*
 * Calls openWarehouse(0) on the garden screen it was created with.
 */
package unnamed;

final class OpenGardenWarehouseAction implements Action
{
	private GardenScreen owner;
	
	OpenGardenWarehouseAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		this.owner.openWarehouse(0);
	}
}
