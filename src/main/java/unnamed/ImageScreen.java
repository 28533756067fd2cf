/*
 * Shows a single modal box with a title and an optional image over the scene that was current when
 * it opened. That scene keeps painting and updating underneath. open records the scene and shows
 * this screen, and paint layers the box over it. release shows the scene again and drops the
 * stored instance, so the next getInstance builds a fresh screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

public final class ImageScreen extends BaseScreen {

	
	private String title;
	private Image image;
	private BaseScreen parent;
	private static ImageScreen instance;
	
	public final void setImage(byte[] data) {
		// Decodes the whole array into an image. Null data fails at data.length.
		this.image = Image.createImage(data, 0, data.length);
	}
	
	public static ImageScreen getInstance() {
		return instance == null ? instance = new ImageScreen() : instance;
	}
	
	public final void open(String title, Label leftCmd, Label rightCmd, Label middleCmd) {
		this.selectedIndex = 0;
		this.leftCommand = null;
		// The left command is cleared, middleCmd is stored as the right command and rightCmd as
		// the center command.
		this.rightCommand = middleCmd;
		this.centerCommand = rightCmd;
		// The parent is whatever scene is current at this call, and it is what paint, update and
		// release delegate to.
		this.parent = GameScreen.currentScene;
		this.title = title;
		this.show();
	}
	
	public ImageScreen() {
		this.image = null;
		this.menuWidth = GameScreen.screenWidth - 40;
	    this.menuHeight = GameScreen.screenHeight - 40;
	    // The box is 40 pixels smaller than the screen in each dimension and centered, so a
	    // 240x320 screen gives 200x280 at (20,20).
	    this.menuX = (GameScreen.screenWidth - this.menuWidth) / 2;
	    this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
	}
	
	public final void paint(Graphics g) {
		this.parent.paint(g);
		// Cancels any translation left by the parent's paint, so the box and image use absolute
		// screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		ChoiceBubble.drawSelectorBox(g, this.title, null, 0, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 14830356);
		if (this.image != null) {
			g.drawImage(this.image, GameScreen.centerX, this.menuY + 30, Graphics.TOP | Graphics.HCENTER);
		}
		// super.paint runs last, so what BaseScreen draws sits above the box and image.
		super.paint(g);
	}
	
	public final void update() {
		this.parent.update();
	}

	public final void release() {
		// The parent is shown before the state is cleared. Nulling instance means the next
		// getInstance starts with no image.
		this.parent.show();
		this.centerCommand = null;
		this.rightCommand = null;
		this.leftCommand = null;
		this.image = null;
		ImageScreen.instance = null;
	}

}
