/*
 * Menu entry that paints a rounded tile and the pot template's highlight instead of text. Label
 * still holds the text and the action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PotChoiceItem extends Label
{
	private final PotItem pot;

	PotChoiceItem(PlotMenuAction owner, String text, Action action, PotItem pot)
	{
		super(text, action);
		this.pot = pot;
	}

	public final void draw(Graphics g, int x, int y)
	{
		g.setColor(16038504);
		g.fillRoundRect(x, y + 1, 28, 30, 7, 7);
		g.setColor(11361554);
		g.drawRoundRect(x, y + 1, 28, 30, 7, 7);
		this.pot.template.drawHighlight(g, x, y);
	}
}
