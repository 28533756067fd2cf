package unnamed;

import javax.microedition.lcdui.Graphics;

final class ProductPurchaseItem extends Label
{
	private final Product fertilizer;

	ProductPurchaseItem(ProductMenuAction owner, String text, Action action, Product fertilizer)
	{
		super(text, action);
		this.fertilizer = fertilizer;
	}

	public final void draw(final Graphics g, final int x, final int y)
	{
		g.drawImage(GameAssets.instance.moonImage, x, y, 0);
		this.fertilizer.drawHighlight(g, x, y);
	}
}
