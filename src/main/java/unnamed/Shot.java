/*
 * Flies horizontally in phase 0, plays a badge animation in phase 1 and is done in phase 2, where
 * draw shows nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Shot
{
  public int posX;
  public int stoneKind;
  private int y;
  private int tick;
  private int step;
  private byte phase;
  public int lifeSpan;
  public boolean finished;
  public int frame;
  
  public final void setFinished(boolean animated)
  {
    if (animated) { this.phase = 1;
      this.frame = 0; } else {
      this.phase = 2;
    }
    this.tick = 0;
    this.finished = true;
  }
  
  /**
   * finished is set at once, but this waits for phase 2, which the animated path reaches only
   * after its frames run out.
   */
  public final boolean isFinished() {
    return this.phase == 2;
  }
  

  public Shot(int stoneKind, int x, int y, int extra, int step, int lifeSpan, int lane)
  {
    this.phase = 0;
    this.finished = false;
    this.posX = x;
    this.stoneKind = stoneKind;
    this.y = y;
    this.tick = 1;
    this.lifeSpan = lifeSpan;
    this.frame = lane;
    this.step = step;
  }
  
  public final void draw(Graphics graphics) {
    if (this.phase < 0) return;
    switch (this.phase) {
    case 0: 
      GameAssets.instance.tokenPanel.drawFrame(this.stoneKind == 67 ? 0 : 1, this.posX, this.y, 0, graphics);
      return;
    case 1: 
      GameAssets.instance.badgePanel.drawFrame(this.frame, this.posX, this.y, 0, graphics);
    }
  }
  
  public final void update() {
    switch (this.phase) {
    case 0: 
      // tick stays 1 in flight, so each update moves posX by step.
      this.posX += this.tick * this.step;
      return;
    case 1: 
      this.tick += 1;
      if (this.tick % 3 == 0) this.frame += 1;
      // From setFinished (tick 0, frame 0), frame reaches 5 at the 15th update, so phase 2 comes
      // 15 updates later.
      if (this.frame > 4) this.phase = 2;
      break;
    }
  }
}
