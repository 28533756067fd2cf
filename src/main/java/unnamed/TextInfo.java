/*
 * A plain text entry whose slot drawing wraps its text to the slot width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextInfo extends InfoBox
{
	/**
	 * Declares its own text field, separate from the InfoBox.text that setText fills.
	 */
	public String text;
	public String title;
	public String subtitle;
	
	public final void drawSlot(final Graphics graphics, int x, final int y, final int width, final int height) {
        final String[] wrapped = TextUtil.wrap(this.text, width - 4);
        int textY = y + 18;
        // Two or more wrapped lines start 7 px higher and stack 15 px apart; a single line sits
        // centred on y + 18.
        if (wrapped.length >= 2) {
            textY -= 7;
            for (final String line : wrapped) {
                TextUtil.drawText(graphics, line, x + 2, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
                textY += 15;
            }
        }
        else {
            TextUtil.drawText(graphics, this.text, x + 2, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
        }
    }
}
