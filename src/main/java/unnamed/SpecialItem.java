package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class SpecialItem extends ItemView2
{
	private SellItem info;

    public SpecialItem(final int id) {
        this.id = id;
        this.kind = 10;
        this.info = ItemStore.getInstance().getGift(id);
        if (this.info != null) {
            this.label = this.info.label;
        }
    }

    public final void drawTooltip(final Graphics graphics, int n, int n2) {
        int n3 = 0;
        if (n2 + 50 > GameScreen.screenHeight - 20) {
            n2 -= n2 + 50 - (GameScreen.screenHeight - 20);
            n += 32;
            n3 = 1;
        }
        if (n + 130 > GameScreen.screenWidth) {
            n -= n + 130 - GameScreen.screenWidth;
            if (n3 != 0) {
                n -= 32;
            }
        }
        ChoiceBubble.drawProgressBar(graphics, n, n2, 130, 50, 7);
        n2 += 5;
        TextUtil.drawText(graphics, "V\u1eadt ph\u1ea9m \u0111\u1eb7c bi\u1ec7t.", n + 5, n2, 10241037, 4);
        n2 += 15;
        TextUtil.drawText(graphics, "Danh s\u00e1ch \u0111\u00e3 \u0111\u1ed5i", n + 5, n2, 10241037, 4);
        n2 += 15;
        TextUtil.drawText(graphics, "th\u00e0nh qu\u00e0", n + 5, n2, 10241037, 4);
    }
	
	public final void drawHighlight(final Graphics graphics, final int n, final int n2) {
        final int abs = Math.abs(GameAssets.instance.lockPanel.frameWidth - ScreenManager.margin);
        final int abs2 = Math.abs(GameAssets.instance.lockPanel.frameHeight - ScreenManager.margin);
        GameAssets.instance.lockPanel.drawFrame(1, n + abs / 2, n2 + abs2 / 2, 0, graphics);
    }

    public final void drawSlot(final Graphics graphics, int n, final int n2, final int n3, final int n4) {
        final int n5 = n2 + 18;
        final int n6 = n + GameAssets.cardLayouts[6][2] / 2;
        graphics.drawRegion(GameAssets.instance.seedImage, GameAssets.cardLayouts[6][0], GameAssets.cardLayouts[6][1], GameAssets.cardLayouts[6][2], GameAssets.cardLayouts[6][3], 0, n6, n5, 3);
        GameAssets.instance.lockPanel.drawFrameMirrored(1, n6, n5, 0, graphics);
        n = n2 + 10;
        final int n7 = n6 + (2 + GameAssets.cardLayouts[6][2] / 2);
        TextUtil.drawText(graphics, this.label, n7, n, 10241037, 6);
        TextUtil.drawText(graphics, new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng: ").append(this.count).toString(), n7, n + 15, 10241037, 6);
    }    
}
