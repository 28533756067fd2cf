/*
 * Popup entry for a seed stack. It draws the same 28 by 30 rounded tile as the egg button, in the
 * same two colours written in decimal, with the flower's icon on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FlowerChoiceItem
	extends Label {
	private final Flower flower;

	FlowerChoiceItem(FlowerListAction owner, String text, Action action, Flower flower) {
		super(text, action);
		this.flower = flower;
	}

	public final void draw(Graphics g, int x, int y) {
		g.setColor(16038504);
		g.fillRoundRect(x, y + 1, 28, 30, 7, 7);
		g.setColor(11361554);
		g.drawRoundRect(x, y + 1, 28, 30, 7, 7);
		this.flower.drawHighlight(g, x, y);
	}
}
