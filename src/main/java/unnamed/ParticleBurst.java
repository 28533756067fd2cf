/*
 * emit makes count particles and places the burst; each update moves them, cycles their four
 * frames, and after lifetime ticks empties the burst and removes it from the game's updatables.
 * Point fields carry the motion relative to the burst position: age is the horizontal step and
 * grounded the vertical step per tick.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// a burst of small particles (coins, drops) that fly out from a point and fall
public final class ParticleBurst extends Entity
{
	public int count = 5;
	public int lifetime = 30;
	private FrameSprite sprite;

	public final void emit(final int x, final int y, final int kind, final int speed) {
		this.sprite = new FrameSprite(GameAssets.instance.stoneImages[kind], 7, 7);
		for (int i = 0; i < this.count; ++i) {
			final Point particle = new Point(0, 0);
			particle.age = GameUtils.randomInt(speed + 1);
			// Negated so each particle starts moving up.
			particle.grounded = -GameUtils.randomBetween(1, speed + 2);
			// Math.abs keeps the start frame from being negative.
			particle.frame = Math.abs(GameUtils.randomInt(4));
			this.entities.addElement(particle);
		}
		this.spawnAt(x, y);
	}

	public final void burst(final int x, final int y) {
		this.emit(x, y, 1, 2);
	}

	public final void render(final Graphics graphics) {
		for (int i = 0; i < this.entities.size(); ++i) {
			final Point particle = (Point)this.entities.elementAt(i);
			this.sprite.drawFrame(particle.frame, this.position.x + particle.x, this.position.y + particle.y + GardenScene.scrollOffset, 0, graphics);
		}
	}

	public final void update() {
		this.timer++;
		for (int i = 0; i < this.entities.size(); ++i) {
			final Point particle = (Point)this.entities.elementAt(i);
			particle.x += particle.age;
			particle.y += particle.grounded;
			// Adding 1 every third tick makes particles rise and then fall: a vertical step of -3
			// reaches 0 after 9 ticks.
			if (this.timer % 3 == 0) {
				particle.grounded++;
			}
			particle.frame = (particle.frame + 1) % 4;
		}
		// With lifetime 30 the burst is removed on tick 31.
		if (this.timer > this.lifetime) {
			this.entities.removeAllElements();
			GameScreen.instance.updatables.removeElement(this);
		}
	}
}
