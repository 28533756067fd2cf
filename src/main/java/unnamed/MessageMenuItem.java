/*
 * A menu label drawn as an icon: the frame image plus frame 8 of the info panel, inset 5 pixels.
 * Its text is not drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class MessageMenuItem extends Label {
	MessageMenuItem(String text, Action action) {
		super(text, action);
	}

	public final void draw(Graphics g, int x, int y) {
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		GameAssets.instance.infoPanel.drawFrame(8, x + 5, y + 5, 0, g);
	}
}
