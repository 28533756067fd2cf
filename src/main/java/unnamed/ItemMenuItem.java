package unnamed;

import javax.microedition.lcdui.Graphics;

final class ItemMenuItem
	extends Label {
	private final Aura entry;

	ItemMenuItem(ItemListAction owner, String text, Action action, Aura entry) {
		super(text, action);
		this.entry = entry;
	}

	public final void draw(Graphics g, int x, int y) {
		g.drawImage(GameAssets.instance.moonImage, x, y, 0);
		this.entry.effect.drawHighlight(g, x, y);
	}
}
