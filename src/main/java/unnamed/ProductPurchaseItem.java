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

	public final void draw(final Graphics g, final int x, final int y)
	{
		g.drawImage(GameAssets.instance.moonImage, x, y, 0);
		this.product.drawHighlight(g, x, y);
	}
}
