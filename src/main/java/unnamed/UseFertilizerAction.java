/*
 * Sends a fertilize request for the garden's first selected slot with the chosen product's id. It
 * reaches the garden through the menu action.
 */
package unnamed;

final class UseFertilizerAction implements Action
{
	private FertilizerMenuAction menu;
	private final FertilizerItem product;

	UseFertilizerAction(FertilizerMenuAction menu, FertilizerItem product)
	{
		this.menu = menu;
		this.product = product;
	}

	public final void perform()
	{
		PacketSender.getInstance().requestFertilize(this.menu.garden.selectedIndices[0], this.product.id);
	}
}
