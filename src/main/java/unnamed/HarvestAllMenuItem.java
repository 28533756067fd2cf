/*
 * Menu button drawn as the icon frame, with bottom panel cell 0 placed 5 pixels right and 3 down
 * inside it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class HarvestAllMenuItem extends Label
{
	HarvestAllMenuItem(GardenScreen owner, String text, Action action)
	{
		super(text, action);
	}

	public final void draw(final Graphics g, final int x, final int y)
	{
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.drawBottomPanel(g, 0, x + 5, y + 3, 0);
	}
}
