/*
 * Picks a frame strip by effect type and spawns it at a spot. Each update then advances a timer,
 * and once the timer passes 15 the effect removes itself from the screen's update list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// a short animation played once at a garden spot: 0 plant removed, 1 watering, 2 fertilising
public final class Effect extends Entity
{
	private FrameSprite strip;

	public final void play(final int type, final int x, final int y) {
		switch (type) {
		case 1:
			this.strip = GameAssets.instance.ringPanel;
			break;
		case 2:
			this.strip = GameAssets.instance.dotPanel;
			break;
		default:
			this.strip = GameAssets.instance.framePanel;
			break;
		}
		this.spawnAt(x, y);
	}

	public final void render(final Graphics graphics) {
		// The frame index is timer / 3, so each frame shows for three updates; at timer 7, for
		// example, frame 2 is drawn. The garden scroll offset moves the effect with the scene.
		this.strip.drawFrame(this.timer / 3, this.position.x, this.position.y + GardenScene.scrollOffset, 0, graphics);
	}

	public final void update() {
		this.timer++;
		if (this.timer > 15) {
			GameScreen.instance.updatables.removeElement(this);
		}
	}
}
