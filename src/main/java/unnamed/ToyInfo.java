/*
 * Fills the info lines between startInfo and endInfo: a duration-in-days line when duration is
 * positive, then the description wrapped by TextUtil.wrap with 120.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToyInfo extends InfoBox
{
	public short duration;
	public String description;

	public final void buildInfo() {
		this.startInfo();
		if (this.duration > 0) {
			this.lines.addElement(new StringBuffer("S\u1eed d\u1ee5ng trong ").append(this.duration).append(" ng\u00e0y").toString());
		}
		// A null or empty description adds nothing.
		if (this.description != null && this.description.length() > 0) {
			final String[] wrap = TextUtil.wrap(this.description, 120);
			for (int i = 0; i < wrap.length; ++i) {
				this.lines.addElement(wrap[i]);
			}
		}
		this.endInfo();
	}

	// the "Ngọc thần" gem (id -99) has no sprite of its own
	public final void drawHighlight(final Graphics graphics, final int x, final int y) {
		if (this.id == -99) {
			// Centres the panel image in an ItemGridScreen.cellSize cell: a 20-pixel image in a
			// 24-pixel cell leaves 4 spare and an offset of 2.
			final int spareWidth = Math.abs(GameAssets.instance.panelImage.getWidth() - ItemGridScreen.cellSize);
			final int spareHeight = Math.abs(GameAssets.instance.panelImage.getHeight() - ItemGridScreen.cellSize);
			graphics.drawImage(GameAssets.instance.panelImage, x + spareWidth / 2, y + spareHeight / 2, Graphics.TOP | Graphics.LEFT);
			return;
		}
		super.drawHighlight(graphics, x, y);
	}
}
