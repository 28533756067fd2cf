package unnamed;

final class ProductBuyAction implements Action
{
	private ProductMenuAction menu;
	private final Product product;

	ProductBuyAction(ProductMenuAction menu, Product product)
	{
		this.menu = menu;
		this.product = product;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendShortPairF(this.menu.garden.selectedIndices[0], this.product.id);
	}
}
