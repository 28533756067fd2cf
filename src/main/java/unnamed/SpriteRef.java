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

	public final void drawMirrored(final Graphics graphics, final int n, final int n2, final int n3) {
        graphics.drawRegion(ItemStore.getInstance().getImage(this.spriteId), this.regionX, this.regionY, this.width, this.height, n3, n + this.offsetX - ((n3 == 2) ? (this.offsetX << 1) + this.width : 0), n2 + this.offsetY, 20);
    }

	 public final void drawAt(final Graphics graphics, final int n, final int n2, final int n3) {
	        graphics.drawRegion(ItemStore.getInstance().getImage(this.spriteId), this.regionX, this.regionY, this.width, this.height, n3, n, n2, 20);
	 }
}
