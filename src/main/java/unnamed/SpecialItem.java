/*
 * A kind-10 owned item backed by a gift entry, drawn with lock panel frame 1 and a fixed
 * three-line tooltip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class SpecialItem extends OwnedItem
{
	private GiftInfo info;

    public SpecialItem(final int id) {
        this.id = id;
        this.kind = 10;
        // When no gift matches, label is left unchanged.
        this.info = ItemStore.getInstance().getGift(id);
        if (this.info != null) {
            this.label = this.info.label;
        }
    }

    public final void drawTooltip(final Graphics graphics, int x, int y) {
        int movedUp = 0;
        // The 130 by 50 panel keeps 20 px clear of the bottom; if that lifts it, it also moves 32
        // px right.
        if (y + 50 > GameScreen.screenHeight - 20) {
            y -= y + 50 - (GameScreen.screenHeight - 20);
            x += 32;
            movedUp = 1;
        }
        // Clamped to the right edge, and a lifted panel then goes 32 px further left: screen width
        // 240 and x 182 give 110, then 78.
        if (x + 130 > GameScreen.screenWidth) {
            x -= x + 130 - GameScreen.screenWidth;
            if (movedUp != 0) {
                x -= 32;
            }
        }
        ChoiceBubble.drawTiledPanel(graphics, x, y, 130, 50, 7);
        y += 5;
        TextUtil.drawText(graphics, "V\u1eadt ph\u1ea9m \u0111\u1eb7c bi\u1ec7t.", x + 5, y, 10241037, Graphics.LEFT);
        y += 15;
        TextUtil.drawText(graphics, "Danh s\u00e1ch \u0111\u00e3 \u0111\u1ed5i", x + 5, y, 10241037, Graphics.LEFT);
        y += 15;
        TextUtil.drawText(graphics, "th\u00e0nh qu\u00e0", x + 5, y, 10241037, Graphics.LEFT);
    }
	
	public final void drawHighlight(final Graphics graphics, final int x, final int y) {
        // Centres lock panel frame 1 in a grid cell by half the size difference.
        final int spareWidth = Math.abs(GameAssets.instance.lockPanel.frameWidth - ItemGridScreen.cellSize);
        final int spareHeight = Math.abs(GameAssets.instance.lockPanel.frameHeight - ItemGridScreen.cellSize);
        GameAssets.instance.lockPanel.drawFrame(1, x + spareWidth / 2, y + spareHeight / 2, 0, graphics);
    }

    public final void drawSlot(final Graphics graphics, final int x, final int y, final int width, final int height) {
        // Skin region 6 is drawn centred half its width in from x, with frame 1 mirrored over it;
        // label and count sit to its right, 15 px apart.
        final int iconY = y + 18;
        final int iconX = x + GameAssets.skinRegions[6][2] / 2;
        graphics.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[6][0], GameAssets.skinRegions[6][1], GameAssets.skinRegions[6][2], GameAssets.skinRegions[6][3], 0, iconX, iconY, Graphics.VCENTER | Graphics.HCENTER);
        GameAssets.instance.lockPanel.drawFrameMirrored(1, iconX, iconY, 0, graphics);
        final int textY = y + 10;
        final int textX = iconX + (2 + GameAssets.skinRegions[6][2] / 2);
        TextUtil.drawText(graphics, this.label, textX, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
        TextUtil.drawText(graphics, new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng: ").append(this.count).toString(), textX, textY + 15, 10241037, Graphics.VCENTER | Graphics.LEFT);
    }    
}
