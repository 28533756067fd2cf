/*
 * Menu label drawn as the shared icon frame plus frame 2 of the info panel, offset 5 pixels right
 * and 3 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class WarehouseMenuItem extends Label
{
	WarehouseMenuItem(GardenScreen owner, String text, Action action)
	{
		super(text, action);
	}

	public final void draw(Graphics g, int x, int y)
	{
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.infoPanel.drawFrame(2, x + 5, y + 3, 0, g);
	}
}
