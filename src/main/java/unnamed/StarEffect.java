/*
 * Loads a shared sparkle sprite the first time any star effect plays. Render draws six sparkles
 * that move outward from the spawn point as the timer grows. Update removes the effect from the
 * screen's update list once the timer exceeds 12.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// sparkles that spread out from a plant that has just matured or been enhanced
public final class StarEffect extends Entity
{
	/**
	 * Steps per update in x and y. At timer 5, the first sparkle sits 10 pixels above the spawn
	 * point.
	 */
	private static final int[][] DIRECTIONS = { { 0, -2 }, { 2, -1 }, { 2, 1 }, { 0, 2 }, { -2, 1 }, { -2, -1 } };
	private static FrameSprite sprite;

	public final void play(final int x, final int y) {
		if (sprite == null) {
			sprite = new FrameSprite(GameAssets.instance.stoneImages[2], 7, 7);
		}
		this.spawnAt(x, y);
	}

	public final void render(final Graphics graphics) {
		for (int i = 0; i < DIRECTIONS.length; ++i) {
			// Adding i puts each sparkle's animation out of step, cycling through four frames.
			sprite.drawFrame((this.timer + i) % 4, this.position.x + DIRECTIONS[i][0] * this.timer, this.position.y + DIRECTIONS[i][1] * this.timer + GardenScene.scrollOffset, 0, graphics);
		}
	}

	public final void update() {
		this.timer++;
		if (this.timer > 12) {
			GameScreen.instance.updatables.removeElement(this);
		}
	}
}
