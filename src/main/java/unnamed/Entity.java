/*
 * Base for world objects that render and update themselves. spawnAt moves the object, zeroes its
 * timer and appends it to the game screen's updatables, so calling it twice registers it twice.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public abstract class Entity {
	protected Vector entities;
	
	public Point position;
	protected int timer;

	public abstract void render(Graphics graphics);

	public void spawnAt(int x, int y) {
		this.position.x = x;
		this.position.y = y;
		this.timer = 0;
		GameScreen.instance.updatables.addElement(this);
	}

	public Entity() {
		this.entities = new Vector();
		this.position = new Point();
	}

	public abstract void update();
}
