package unnamed;

final class ProductBuyAction implements Action
{
	private ProductMenuAction menu;
	private final FertilizerItem product;

	ProductBuyAction(ProductMenuAction menu, FertilizerItem product)
	{
		this.menu = menu;
		this.product = product;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendShortPairF(this.menu.garden.selectedIndices[0], this.product.id);
	}
}
