/*
 * Base for catalogue entries that show a tooltip: subclasses fill the protected lines Vector,
 * usually between startInfo and endInfo, and drawTooltip places a textWidth by textHeight panel
 * near the given point and paints the lines. setText parses a comma string into the icon sprite
 * that drawHighlight uses.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public class InfoBox extends Drawable
{
	 public byte type;
	 public int boxWidth;
	 public int version;
	 public boolean enabled = true;
	 /**
	  * Index 0 is printed as Gold and index 1 as Dina in the price line.
	  */
	 public int[] money;
	 protected Vector lines;
	 public int textWidth;
	 public int textHeight;
	 public SpriteRef iconSprite;
	 public String text;
	 
	 public InfoBox() {
	        this.money = new int[2];
	        this.iconSprite = new SpriteRef();
	 }
	 public void setText(final String displayText) {
	        this.text = displayText;
	        final String[] split = TextUtil.split(displayText, ",");
	        // Expects at least five comma-separated integers: sprite id, region x, region y,
	        // width, height.
	        this.iconSprite.spriteId = Integer.parseInt(split[0]);
	        this.iconSprite.regionX = Integer.parseInt(split[1]);
	        this.iconSprite.regionY = Integer.parseInt(split[2]);
	        this.iconSprite.width = Integer.parseInt(split[3]);
	        this.iconSprite.height = Integer.parseInt(split[4]);	 
	 }
	 
	 public void drawHighlight(final Graphics graphics, final int x, final int y) {
	        // Centres the icon in a grid cell by half the size difference: a 24 px icon in a 32 px
	        // cell is offset by 4.
	        final int spareWidth = Math.abs(this.iconSprite.width - ItemGridScreen.cellSize);
	        final int spareHeight = Math.abs(this.iconSprite.height - ItemGridScreen.cellSize);
	        this.iconSprite.drawAt(graphics, x + spareWidth / 2, y + spareHeight / 2, 0);
	    }
	    
	 public void drawSlot(final Graphics graphics, final int x, final int y, final int width, final int height) {
	    }
	    
	 public void drawTooltip(final Graphics graphics, int x, int y) {
	        // With no built lines, the tooltip falls back to just the label.
	        if (this.lines == null) {
	            this.lines = new Vector();
	            this.lines.addElement(this.label);
	        }
	        // Keeps a 20 px margin above the screen bottom. If the box would cross it, it moves
	        // above the slot, unless that spot is off the top by at least the overflow, when it
	        // only shifts up 11 px. Example: screen 320, y 250, height 100, cell 32 gives overflow
	        // 50 and aboveY 118, so y becomes 118.
	        final int overflow = y + this.textHeight - (GameScreen.screenHeight - 20);
	        if (overflow > 0) {
	            final int aboveY = y - this.textHeight - ItemGridScreen.cellSize;
	            if (aboveY < 0 && Math.abs(overflow) <= Math.abs(aboveY)) {
	                y -= 11;
	            }
	            else {
	                y = aboveY;
	            }
	        }
	        // The box is then pulled left to end at the right edge and clamped to the top.
	        if (x + this.textWidth > GameScreen.screenWidth) {
	            x -= x + this.textWidth - GameScreen.screenWidth;
	        }
	        if (y < 0) {
	            y = 0;
	        }
	        ChoiceBubble.drawTiledPanel(graphics, x, y, this.textWidth, this.textHeight, 7);
	        y += 5;
	        // The first line is centred using the label's width; later lines are indented 10 px
	        // and spaced 15 px apart.
	        TextUtil.drawText(graphics, (String)this.lines.elementAt(0), x + this.textWidth / 2 - TextUtil.font.width(this.label) / 2, y, 10241037, Graphics.LEFT);
	        for (int i = 1, size = this.lines.size(); i < size; ++i) {
	            y += 15;
	            TextUtil.drawText(graphics, (String)this.lines.elementAt(i), x + 10, y, 10241037, Graphics.LEFT);
	        }
	    }
	    
	 public void buildInfo() {
	        // Dropping lines makes drawTooltip show only the label until a subclass rebuilds them.
	        if (this.lines != null) {
	            this.lines.removeAllElements();
	            this.lines = null;
	        }
	    }

	 // the catalogue entries share this layout: name, price, then their own lines
	 protected final void startInfo() {
	        if (this.lines != null) {
	            this.lines.removeAllElements();
	        }
	        this.lines = new Vector();
	        this.lines.addElement(this.label);
	        String s = "";
	        if (this.money[0] > 0) {
	            s = new StringBuffer("Gold ").append(this.money[0]).toString();
	        }
	        if (this.money[1] > 0) {
	            s = new StringBuffer(s).append(" Dina ").append(this.money[1]).toString();
	        }
	        this.lines.addElement(s);
	 }

	 protected final void endInfo() {
	        int max = -999;
	        // Width is the widest line plus 20; height is 10 plus 15 per line, so six lines give
	        // 100.
	        for (int i = 0, size = this.lines.size(); i < size; ++i) {
	            final int width = TextUtil.font.width((String)this.lines.elementAt(i));
	            if (width > max) {
	                max = width;
	            }
	        }
	        this.textWidth = max + 20;
	        this.textHeight = 10 + 15 * this.lines.size();
	 }
	    
}
