/*
 * A Drawable base for held items, adding a count, a kind, and selection and visibility flags.
 * drawSlot writes the label inside a slot, wrapped to the slot width, and drawTooltip draws a 120
 * by 50 panel with the label centered and the count below it, moved so it stays on screen. The
 * other draw hooks and onSecond are empty here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public class OwnedItem extends Drawable
{
	public int ticks;
    protected boolean visible;
    public boolean selected;
    public int count;
    public byte kind;
    private InfoBox infoBox;
    
    public OwnedItem()
    {
    	this.ticks = 0;
        this.visible = false;
        this.infoBox = null;
    }
    
    public void setVisible(final boolean visible ) {
        this.visible = visible;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public void drawBack(final Graphics graphics, final int x, final int y) {
    }
    
    public void drawSlot(final Graphics graphics, final int x, final int y, final int width, final int height) {
    	final String[] wrapped = TextUtil.wrap(this.label, width - 4);
        int textY = y + 18;
        // Wrapped text starts 7 pixels higher and steps 15 per line, so two lines sit at y + 11
        // and y + 26; a single line is centered at y + 18.
        if (wrapped.length >= 2) {
            textY -= 7;
            for (final String line : wrapped) {
                TextUtil.drawText(graphics, line, x + 2, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
                textY += 15;
            }
        }
        else {
            TextUtil.drawText(graphics, this.label, x + 2, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
        }
    }
    
    public void drawOverlay(final Graphics graphics, final int x, final int y) {
    }
    
    public void drawTooltip(final Graphics graphics, int x, int y) {
        int movedUp = 0;
        // A panel that would reach lower than 20 pixels above the bottom is raised to end there
        // and shifted 32 right; if it then passes the right edge it is pulled back to end at the
        // edge, and 32 more when it was raised. With a 320-high screen, y 290 becomes 250.
        if (y + 50 > GameScreen.screenHeight - 20) {
            y -= y + 50 - (GameScreen.screenHeight - 20);
            x += 32;
            movedUp = 1;
        }
        if (x + 120 > GameScreen.screenWidth) {
            x -= x + 120 - GameScreen.screenWidth;
            if (movedUp != 0) {
                x -= 32;
            }
        }
        ChoiceBubble.drawTiledPanel(graphics, x, y, 120, 50, 7);
        y += 5;
        TextUtil.drawText(graphics, this.label, x + 60 - TextUtil.font.width(this.label) / 2, y, 10241037, Graphics.LEFT);
        y += 15;
        TextUtil.drawText(graphics, new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng ").append(this.count).toString(), x + 5, y, 10241037, Graphics.LEFT);
    }
    
    public void onSecond() {
    }
    
    public void drawHighlight(final Graphics graphics, final int x, final int y) {
    }
}
