/*
 * Popup entry for one fertilizer stack, drawing its icon over the icon frame. The entry's text and
 * the action that uses the fertilizer come from the caller.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FertilizerChoiceItem extends Label
{
	private final FertilizerItem fertilizer;

	FertilizerChoiceItem(FertilizerMenuAction owner, String text, Action action, FertilizerItem fertilizer)
	{
		super(text, action);
		this.fertilizer = fertilizer;
	}

	public final void draw(final Graphics g, final int x, final int y)
	{
		g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
		this.fertilizer.drawHighlight(g, x, y);
	}
}
