/*
 * Menu button drawn as the icon frame, with bottom panel cell 8 placed 5 pixels right and 3 down
 * inside it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FlowerMenuItem extends Label {
	FlowerMenuItem(GardenScreen garden, String text, Action action) {
		super(text, action);
	}

	public final void draw(Graphics g, int x, int y) {
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.drawBottomPanel(g, 8, x + 5, y + 3, 0);
	}
}
