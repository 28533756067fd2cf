/*
 * Holds one crop's catalogue stats and turns them into the tooltip lines that InfoBox.drawTooltip
 * paints. buildInfo replaces the shared lines Vector with name, Gold/Dina amounts, growth time,
 * level, harvest gold, experience, the worm from ItemStore.getWorm and two closing lines, then
 * sizes the box. loadConfig fills the crop's own sprite from a comma string.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CropInfo extends InfoBox
{
	public short level;
	public short growMinutes;
	public short wormId;
	public int harvestGold;
	public int experience;
	public short rank;
	public SpriteRef sprite;
	public String config;
	public short maxHealth;
	public short maxAttack;
	public short sellGold;

	public CropInfo()
	{
		this.sprite = new SpriteRef();
	}
	
	public final void drawSlot(final Graphics graphics, final int x, final int y, final int width, final int height) {
	}
	
	public final void buildInfo() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.label);
        String s = "";
        // Each currency is shown only when above zero, so with both at zero the second line is an
        // empty string; Gold 10 and Dina 5 give "Gold 10 Dina 5".
        if (this.money[0] > 0) {
            s = new StringBuffer(String.valueOf(s)).append("Gold ").append(this.money[0]).toString();
        }
        if (this.money[1] > 0) {
            s = new StringBuffer(String.valueOf(s)).append(" Dina ").append(this.money[1]).toString();
        }
        this.lines.addElement(s);
        // Splits minutes into hours and remainder: 135 gives hours 2 and 15, shown as 2:15.
        final int hours = this.growMinutes / 60;
        this.lines.addElement(new StringBuffer("Ph\u00e1t tri\u1ec3n ").append(hours).append(":").append(this.growMinutes - hours * 60).append(" gi\u1edd").toString());
        this.lines.addElement(new StringBuffer("C\u1ea5p \u0111\u1ed9 ").append(this.level).toString());
        this.lines.addElement(new StringBuffer("Thu ho\u1ea1ch ").append(this.harvestGold).append("Gold").toString());
        this.lines.addElement(new StringBuffer("Kinh nghi\u1ec7m ").append(this.experience).toString());
        final Drawable worm;
        // Without a matching worm in ItemStore a fixed line is shown instead of a worm name.
        if ((worm = ItemStore.getInstance().getWorm(this.wormId)) != null) {
            this.lines.addElement(new StringBuffer("Thu h\u00fat ").append(worm.label).toString());
        }
        else {
            this.lines.addElement("Kh\u00f4ng thu h\u00fat s\u00e2u");
        }
        // Crop 39 gets a fixed two-line note in place of the health and attack lines, so the line
        // count is the same either way.
        if (this.id == 39)
        {
        	this.lines.addElement("Thu ho\u1ea1ch \u0111\u01b0\u1ee3c 10");
            this.lines.addElement("m\u1ea3nh ng\u1ecdc(t\u1ec9 l\u1ec7 50%)");
        }
        else
        {
            this.lines.addElement(new StringBuffer("M\u00e1u t\u1ed1i \u0111a: ").append(this.maxHealth).toString());
            this.lines.addElement(new StringBuffer("T\u1ea5n c\u00f4ng t\u1ed1i \u0111a: ").append(this.maxAttack).toString());
        }
        // Width is the widest line plus 20 px; height stays fixed at 142 rather than following the
        // line count as endInfo does.
        int maxWidth = -999;
        for (int k = 0, size = this.lines.size(); k < size; ++k)
        {
            final int width;
            if ((width = TextUtil.font.width((String)this.lines.elementAt(k))) > maxWidth)
            {
                maxWidth = width;
            }
        }
        this.textWidth = maxWidth + 20;
        this.textHeight = 142;
    }
	
	public final void loadConfig(final String config) {
		this.config = config;
        String[] split = TextUtil.split(config, ",");
        // Expects at least five comma-separated integers: sprite id, region x, region y, width,
        // height; non-numeric fields throw NumberFormatException.
        this.sprite.spriteId = Integer.parseInt(split[0]);
        this.sprite.regionX = Integer.parseInt(split[1]);
        this.sprite.regionY = Integer.parseInt(split[2]);
        this.sprite.width = Integer.parseInt(split[3]);
        this.sprite.height = Integer.parseInt(split[4]);
    }	
}
