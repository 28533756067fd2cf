/*
 * A menu label that draws as an icon: the shared frame image with info panel frame 11 inset by 5
 * and 2 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CardGameMenuItem extends Label
{
	
	CardGameMenuItem(GardenScreen owner, String text, Action action)
	{
		super(text, action);
	}

	public final void draw(final Graphics g, final int x, final int y)
	{
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.infoPanel.drawFrame(11, x + 5, y + 2, 0, g);
	}
}
