/*
 * A decoration menu entry that draws the shared frame image with the decoration's template
 * highlight on top, at the same origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DecorationChoiceItem
	extends Label {
	private final ToyItem decoration;

	DecorationChoiceItem(DecorationListAction owner, String text, Action action, ToyItem decoration) {
		super(text, action);
		this.decoration = decoration;
	}

	public final void draw(Graphics g, int x, int y) {
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		this.decoration.template.drawHighlight(g, x, y);
	}
}
