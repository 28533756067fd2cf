package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public class ItemView2 extends Drawable
{
	public int tipHeight;
    protected boolean visible;
    public boolean selected;
    public int count;
    public byte kind;
    private InfoBox infoBox;
    
    public ItemView2()
    {
    	this.tipHeight = 0;
        this.visible = false;
        this.infoBox = null;
    }
    
    public void setVisible(final boolean visible ) {
        this.visible = visible;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public void drawBack(final Graphics graphics, final int n, final int n2) {
    }
    
    public void drawSlot(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
    	final String[] wrap = TextUtil.wrap(this.label, n3 - 4);
        int n5 = n2 + 18;
        if (wrap.length >= 2) {
            n5 -= 7;
            for (final String s : wrap) {
                TextUtil.drawText(graphics, s, n + 2, n5, 10241037, 6);
                n5 += 15;
            }
        }
        else {
            TextUtil.drawText(graphics, this.label, n + 2, n5, 10241037, 6);
        }
    }
    
    public void drawOverlay(final Graphics graphics, final int n, final int n2) {
    }
    
    public void drawTooltip(final Graphics graphics, int n, int n2) {
        int n3 = 0;
        if (n2 + 50 > GameScreen.screenHeight - 20) {
            n2 -= n2 + 50 - (GameScreen.screenHeight - 20);
            n += 32;
            n3 = 1;
        }
        if (n + 120 > GameScreen.screenWidth) {
            n -= n + 120 - GameScreen.screenWidth;
            if (n3 != 0) {
                n -= 32;
            }
        }
        ChoiceBubble.drawProgressBar(graphics, n, n2, 120, 50, 7);
        n2 += 5;
        TextUtil.drawText(graphics, this.label, n + 60 - TextUtil.font.width(this.label) / 2, n2, 10241037, 4);
        n2 += 15;
        TextUtil.drawText(graphics, new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng ").append(this.count).toString(), n + 5, n2, 10241037, 4);
    }
    
    public void reset() {
    }
    
    public void drawHighlight(final Graphics graphics, final int x, final int y) {
    }
}
