/*
 * Points at a region of an ItemStore image and draws it; drawMirrored applies the offsets and
 * flips about x.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteRef
{
	public int spriteId;
	public int width;
	public int height;
	public int regionX;
	public int regionY;
	public int offsetX;
	public int offsetY;

	public final void drawMirrored(final Graphics graphics, final int x, final int y, final int transform) {
        // For transform 2 the left edge becomes x - offsetX - width, mirroring the normal x +
        // offsetX; with offset 4 and width 20 the region spans x-24 to x-4.
        graphics.drawRegion(ItemStore.getInstance().getImage(this.spriteId), this.regionX, this.regionY, this.width, this.height, transform, x + this.offsetX - ((transform == 2) ? (this.offsetX << 1) + this.width : 0), y + this.offsetY, Graphics.TOP | Graphics.LEFT);
    }

	 public final void drawAt(final Graphics graphics, final int x, final int y, final int transform) {
	        graphics.drawRegion(ItemStore.getInstance().getImage(this.spriteId), this.regionX, this.regionY, this.width, this.height, transform, x, y, Graphics.TOP | Graphics.LEFT);
	 }
}
