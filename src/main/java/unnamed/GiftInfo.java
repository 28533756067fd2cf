/*
 * Gift entry for a list screen (type 10). setText shortens the name and reads three item counts
 * from a comma list. setLines wraps the description and sizes the info box. drawSlot paints one
 * row: the icon, the name, an icon and number for each nonzero count, and the price in VND.
 * setText must run before drawSlot, since only setText fills counts and displayText.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class GiftInfo extends InfoBox
{
	public int price;
	public String costConfig;
	private String displayText;
	private int[] counts;
	/**
	 * Icons for special items 1, 2 and 3, matching counts index 0, 1 and 2. They are fetched from
	 * the item store once, when the class is first used.
	 */
	private static SpecialItemInfo[] priceIcons;
	
	static {
        GiftInfo.priceIcons = new SpecialItemInfo[] { ItemStore.getInstance().getSpecialItem(1), ItemStore.getInstance().getSpecialItem(2), ItemStore.getInstance().getSpecialItem(3) };
    }
	
	public final void setText(final String config) {
        // A name wider than a third of the screen shows only its first wrapped line followed by
        // "..".
        if (TextUtil.font.width(this.label) > GameScreen.oneThirdWidth) {
            this.displayText = new StringBuffer(String.valueOf(TextUtil.wrap(this.label, GameScreen.oneThirdWidth)[0])).append("..").toString();
        }
        else {
            this.displayText = this.label;
        }
        this.costConfig = config;
        // The config needs at least three comma parts, each an integer: "2,0,5" gives counts {2,
        // 0, 5}. Fewer parts, or a part that is not a number, throws.
        final String[] split = TextUtil.split(config, ",");
        this.counts = new int[3];
        this.counts[0] = Integer.parseInt(split[0]);
        this.counts[1] = Integer.parseInt(split[1]);
        this.counts[2] = Integer.parseInt(split[2]);
    }
	
	public GiftInfo() {
        this.type = 10;
    }	
	
	public final void setLines(final String description) {
        // Earlier lines are dropped first, so a second call replaces the text rather than
        // appending to it.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        final String[] wrap = TextUtil.wrap(description, 120);
        for (int i = 0; i < wrap.length; ++i) {
            this.lines.addElement(wrap[i]);
        }
        int maxWidth = -999;
        for (int j = 0; j < this.lines.size(); ++j) {
            final int width;
            if ((width = TextUtil.font.width((String)this.lines.elementAt(j))) > maxWidth) {
                maxWidth = width;
            }
        }
        // The box is 20 pixels wider than the widest wrapped line and always 70 pixels high.
        this.textWidth = maxWidth + 20;
        this.textHeight = 70;
    }
	
	public final void drawHighlight(final Graphics graphics, final int x, final int y) {
        // Centres lock panel frame 0 in a grid cell by shifting it half the size difference. A 24
        // pixel frame in a 32 pixel cell moves 4 right and 4 down.
        final int spareWidth = Math.abs(GameAssets.instance.lockPanel.frameWidth - ItemGridScreen.cellSize);
        final int spareHeight = Math.abs(GameAssets.instance.lockPanel.frameHeight - ItemGridScreen.cellSize);
        GameAssets.instance.lockPanel.drawFrame(0, x + spareWidth / 2, y + spareHeight / 2, 0, graphics);
    }
	
	public final void drawSlot(final Graphics graphics, final int x, final int y, final int width, final int height) {
        final int iconY = y + 18;
        // With a centred anchor, adding half the width of skin region 6 puts the region's left
        // edge at x; its centre sits 18 pixels down.
        final int iconX = x + GameAssets.skinRegions[6][2] / 2;
        graphics.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[6][0], GameAssets.skinRegions[6][1], GameAssets.skinRegions[6][2], GameAssets.skinRegions[6][3], 0, iconX, iconY, Graphics.VCENTER | Graphics.HCENTER);
        GameAssets.instance.lockPanel.drawFrameMirrored(0, iconX, iconY, 0, graphics);
        final int textY = y + 10;
        final int textX = iconX + (2 + GameAssets.skinRegions[6][2] / 2);
        TextUtil.drawText(graphics, this.displayText, textX, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
        int priceX = textX;
        // Only nonzero counts get an icon and number, each pair taking 35 pixels. Counts {2, 0, 5}
        // put item 1 at textX and item 3 at textX + 35.
        for (int i = 0; i < 3; ++i) {
            if (this.counts[i] > 0) {
                GiftInfo.priceIcons[i].drawHighlight(graphics, priceX, textY);
                TextUtil.drawText(graphics, new StringBuffer().append(this.counts[i]).toString(), priceX + 28, textY + 13, 10241037, Graphics.VCENTER | Graphics.LEFT);
                priceX += 35;
            }
        }
        TextUtil.drawText(graphics, new StringBuffer(String.valueOf(this.price)).append("VND").toString(), textX + (5 + TextUtil.font.width(this.displayText)), textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
    }	
}
