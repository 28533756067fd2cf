/*
 * Falling speck for a screen effect. Each particle starts at a random spot, falls a few pixels per
 * update and sways sideways with a drift that swings between -3 and 3. When it passes the bottom
 * it is thrown back above the screen. Callers keep many instances, call update once per frame and
 * draw each from the splash image, where the 4 by 4 cells are stacked one below the other.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class DriftParticle
{
	private int frame;
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    private int x;
    private int y;
    private int driftX;
    private int speedY;
    /**
     * Direction the drift is stepping. It starts true only when the first drift is positive, so a
     * drift that starts at zero first steps down.
     */
    private boolean driftIncreasing;

    public DriftParticle() {
        this.frame = 0;
        this.frameWidth = 4;
        this.frameHeight = 4;
        this.frameCount = 3;
        this.driftIncreasing = false;
        this.x = GameUtils.randomBetween(0, GameScreen.screenWidth);
        this.y = GameUtils.randomBetween(-10, GameScreen.screenHeight);
        this.driftX = GameUtils.randomBetween(-3, 4);
        this.speedY = GameUtils.randomBetween(1, 3);
        if (this.driftX > 0) {
            this.driftIncreasing = true;
        }
        // The frame is picked once here and update never changes it, so each particle keeps one
        // look.
        this.frame = GameUtils.randomBetween(0, this.frameCount);
    }
    
    public final void draw(final Graphics graphics) {
        if (GameAssets.splashImage != null) {
            graphics.drawRegion(GameAssets.splashImage, 0, this.frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, this.x, this.y, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    public final void update() {
        if (this.y < GameScreen.screenHeight) {
            this.y += this.speedY;
            // Sway is applied only every third frame: x moves by driftX, then driftX steps one in
            // the current direction and turns at the ends. For example 1, 2, 3, then 2, 1, 0 down
            // to -3, then back up.
            if (GameScreen.frameCounter % 3 == 0) {
                this.x += this.driftX;
                if (this.driftIncreasing) {
                    ++this.driftX;
                }
                else {
                    --this.driftX;
                }
                if (this.driftX >= 3) {
                    this.driftIncreasing = false;
                }
                if (this.driftX <= -3) {
                    this.driftIncreasing = true;
                }
            }
            // Once past the bottom it is placed between one and half a screen height above the top
            // with a new x, so it falls in again; its speed and drift are kept.
            if (this.y >= GameScreen.screenHeight) {
                this.y = GameUtils.randomBetween(-GameScreen.screenHeight, -GameScreen.screenHeight / 2);
                this.x = GameUtils.randomBetween(0, GameScreen.screenWidth);
            }
        }
    }
}
