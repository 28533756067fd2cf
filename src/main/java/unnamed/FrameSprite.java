/*
 * Draws frames from one image that holds equal-height frames stacked as a vertical strip. A frame
 * is drawn either at a chosen index or by stepping an internal counter on each call. The frame
 * count is the image height divided by the frame height, and index-based draws skip any index
 * outside that count.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameSprite {
	private Image image;
	private int imageHeight;
	public int frameWidth;
	public int frameHeight;
	private int frameCount;
	private int currentFrame = 0;
	
	public FrameSprite() {
		
	}
	
	// Frames are stacked vertically in the image.
	public FrameSprite(Image img, int width, int height) {
		this.image = img;
		this.frameWidth = width;
		this.frameHeight = height;
		
		this.imageHeight = this.image.getHeight();
		// Integer division drops a partial frame, so a 64- or 70-pixel image with 16-pixel frames
		// both give 4. A height of 0 makes this division throw.
		this.frameCount = this.imageHeight / this.frameHeight;
		this.currentFrame = 0;
	}
	
	public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
		if (this.image == null)
			return;
		// Frame n is read from source row n*frameHeight, so frame 2 of 16-pixel frames starts at
		// y=32. An index outside the count draws nothing.
		if ((frame >= 0) && (frame < this.frameCount))
			g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	public final void drawFrameMirrored(int frame, int x, int y, int transform, Graphics g) {
		if (this.image == null)
			return;
		if ((frame >= 0) && (frame < this.frameCount))
			g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.VCENTER | Graphics.HCENTER);
	}
	
	public final void drawAnimated(int x, int y, int transform, Graphics g) {
		// The counter advances before drawing, so the first call after construction shows frame 1.
		// A single-frame sprite wraps straight back to 0. This method has no null check, so it
		// needs a sprite built with an image.
		this.currentFrame += 1;
		if (this.currentFrame >= this.frameCount)
			this.currentFrame = 0;
		g.drawRegion(this.image, 0, this.currentFrame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
