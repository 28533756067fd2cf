package unnamed;

final class ProductBuyAction implements Action
{
	private ProductMenuAction owner;
	private final Product product;

	ProductBuyAction(ProductMenuAction owner, Product product)
	{
		this.owner = owner;
		this.product = product;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendShortPairF(this.owner.owner.selectedIndices[0], this.product.id);
	}
}
