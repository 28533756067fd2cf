package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextInfo extends InfoBox
{
	public String text;
	public String title;
	public String subtitle;
	
	public final void drawSlot(final Graphics graphics, int n, final int n2, final int n3, final int n4) {
        final String[] wrap = TextUtil.wrap(this.text, n3 - 4);
        int n5 = n2 + 18;
        if (wrap.length >= 2) {
            n5 -= 7;
            for (final String s : wrap) {
                TextUtil.drawText(graphics, s, n + 2, n5, 10241037, 6);
                n5 += 15;
            }
        }
        else {
            TextUtil.drawText(graphics, this.text, n + 2, n5, 10241037, 6);
        }
    }
}
