/*
 * Holds raw image bytes with an id and version; decode turns the bytes into an Image when present.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageData
{
	public short imageId;
	public short version;
	public byte[] bytes;
	public Image image;

	public final void decode() {
        if (this.bytes != null) {
            this.image = Image.createImage(this.bytes, 0, this.bytes.length);
        }
    }
}
