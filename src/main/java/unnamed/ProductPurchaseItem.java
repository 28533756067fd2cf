package unnamed;

import javax.microedition.lcdui.Graphics;

final class ProductPurchaseItem extends Label
{
	private final Product product;

	ProductPurchaseItem(ProductMenuAction owner, String text, Action action, Product product)
	{
		super(text, action);
		this.product = product;
	}

	public final void draw(final Graphics g, final int n, final int n2)
	{
		g.drawImage(GameAssets.instance.moonImage, n, n2, 0);
		this.product.drawHighlight(g, n, n2);
	}
}
