/*
 * A menu label drawn as an icon: the shared icon frame with frame 9 of the info panel inset by 5
 * and 2 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class LuckyWheelMenuItem extends Label
{
	LuckyWheelMenuItem(GardenScreen owner, String text, Action action)
	{
		super(text, action);
	}

	public final void draw(Graphics g, int x, int y)
	{
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.infoPanel.drawFrame(9, x + 5, y + 2, 0, g);
	}
}
