package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class SellItem extends InfoBox
{
	public int price;
	public String nameFull;
	private String displayText;
	private int[] counts;
	private static SpecialItemInfo[] priceIcons;
	
	static {
        SellItem.priceIcons = new SpecialItemInfo[] { ItemStore.getInstance().getSpecialItem(1), ItemStore.getInstance().getSpecialItem(2), ItemStore.getInstance().getSpecialItem(3) };
    }
	
	public final void setText(final String s) {
        if (TextUtil.font.width(this.label) > GameScreen.oneThirdWidth) {
            this.displayText = new StringBuffer(String.valueOf(TextUtil.wrap(this.label, GameScreen.oneThirdWidth)[0])).append("..").toString();
        }
        else {
            this.displayText = this.label;
        }
        this.nameFull = s;
        final String[] split = TextUtil.split(s, ",");
        this.counts = new int[3];
        this.counts[0] = Integer.parseInt(split[0]);
        this.counts[1] = Integer.parseInt(split[1]);
        this.counts[2] = Integer.parseInt(split[2]);
    }
	
	public SellItem() {
        this.type = 10;
    }	
	
	public final void setLines(final String s) {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector<String>();
        final String[] wrap = TextUtil.wrap(s, 120);
        for (int i = 0; i < wrap.length; ++i) {
            this.lines.addElement(wrap[i]);
        }
        int n = -999;
        for (int j = 0; j < this.lines.size(); ++j) {
            final int width;
            if ((width = TextUtil.font.width((String)this.lines.elementAt(j))) > n) {
                n = width;
            }
        }
        this.textWidth = n + 20;
        this.textHeight = 70;
    }
	
	public final void drawHighlight(final Graphics graphics, final int n, final int n2) {
        final int abs = Math.abs(GameAssets.instance.lockPanel.frameWidth - ScreenManager.margin);
        final int abs2 = Math.abs(GameAssets.instance.lockPanel.frameHeight - ScreenManager.margin);
        GameAssets.instance.lockPanel.drawFrame(0, n + abs / 2, n2 + abs2 / 2, 0, graphics);
    }
	
	public final void drawSlot(final Graphics graphics, int n, final int n2, final int n3, final int n4) {
        final int n5 = n2 + 18;
        final int n6 = n + GameAssets.cardLayouts[6][2] / 2;
        graphics.drawRegion(GameAssets.instance.seedImage, GameAssets.cardLayouts[6][0], GameAssets.cardLayouts[6][1], GameAssets.cardLayouts[6][2], GameAssets.cardLayouts[6][3], 0, n6, n5, 3);
        GameAssets.instance.lockPanel.drawFrameMirrored(0, n6, n5, 0, graphics);
        n = n2 + 10;
        final int n7 = n6 + (2 + GameAssets.cardLayouts[6][2] / 2);
        TextUtil.drawText(graphics, this.displayText, n7, n, 10241037, 6);
        int n8 = n7;
        for (int i = 0; i < 3; ++i) {
            if (this.counts[i] > 0) {
                SellItem.priceIcons[i].drawHighlight(graphics, n8, n);
                TextUtil.drawText(graphics, new StringBuffer().append(this.counts[i]).toString(), n8 + 28, n + 13, 10241037, 6);
                n8 += 35;
            }
        }
        TextUtil.drawText(graphics, new StringBuffer(String.valueOf(this.price)).append("VND").toString(), n7 + (5 + TextUtil.font.width(this.displayText)), n, 10241037, 6);
    }	
}
