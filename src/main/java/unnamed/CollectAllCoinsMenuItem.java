/*
 * A menu label that draws as an icon: the shared frame image with bottom panel frame 2, the same
 * art as single-pot collection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CollectAllCoinsMenuItem extends Label
{
	CollectAllCoinsMenuItem(GardenScreen owner, String text, Action action)
	{
		super(text, action);
	}

	public final void draw(final Graphics g, final int x, final int y)
	{
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.drawBottomPanel(g, 2, x + 5, y + 3, 0);
	}
}
