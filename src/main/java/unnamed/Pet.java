/*
 * Simulates a pet that wanders the garden. The constructor loads its animal template and a random
 * start, updatePhysics moves it and may stop it at platforms, and paint or drawSlot render it.
 * State 0 walks, 1 rests, and any other state draws the framePanel effect. In state 2, tick sets
 * id to -1 after 16 ticks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class Pet
  extends OwnedItem
{
  public int direction;
  private int state;
  private int frame;
  private int frameTick;
  private int stateTick;
  /**
   * Shared by all pets and reset to the screen width minus 50 by each constructor.
   */
  private static int maxX;
  public AnimalInfo template;
  /**
   * motion.age holds the horizontal step and motion.grounded the vertical step per physics update.
   */
  public Point motion;
  public short feedWormId;
  public short catchWormId;
  private boolean pendingJump;
  public static int[] platformYs;
  public boolean hungry;
  
  public final int getOffsetY() {
    return this.template.offsetY;
  }
  
  public final int getOffsetX() {
    return this.template.offsetX;
  }
  
  public final void setPosition(int x, int y) {
    this.motion.x = x;
    this.motion.y = y;
  }
  
  public final void drawHighlight(Graphics graphics, int x, int y) {
    if (this.template != null) {
      this.template.drawHighlight(graphics, x, y);
    }
  }
  
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height) {
    // The list row always uses frame 0, shifted by the template's offsets.
    this.template.bodyParts[0].drawMirrored(graphics, x + this.template.offsetX, y + this.template.offsetY, 0);
    this.template.shadowParts[0].drawMirrored(graphics, x + this.template.offsetX, y + this.template.offsetY, 0);
    TextUtil.drawText(graphics, this.label, x + 36 + 10, y + 18, 16776960, 0, Graphics.VCENTER | Graphics.LEFT);
    if (this.hungry) {
      // Skin region 4 marks a hungry pet and region 3 a fed one, drawn 40 pixels left of the row's
      // right edge.
      graphics.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[4][0], GameAssets.skinRegions[4][1], GameAssets.skinRegions[4][2], GameAssets.skinRegions[4][3], 0, x + width - 40, y + 18, Graphics.VCENTER | Graphics.LEFT);
    } else {
      graphics.drawRegion(GameAssets.instance.skinImage, GameAssets.skinRegions[3][0], GameAssets.skinRegions[3][1], GameAssets.skinRegions[3][2], GameAssets.skinRegions[3][3], 0, x + width - 
        40, y + 18, Graphics.VCENTER | Graphics.LEFT);
    }
  }
  
  public Pet(int id) {
    this.motion = new Point();
    this.kind = 2;
    this.template = ItemStore.getInstance().getAnimal(id);
    if (this.template != null) {
      this.label = this.template.label;
    }
    this.direction = 1;
    this.frameTick = 0;
    this.frame = GameUtils.randomBetween(1, 4);
    this.motion.x = Math.abs(GameUtils.randomInt(GameScreen.screenWidth));
    this.motion.y = Math.abs(GameUtils.randomInt(GameScreen.screenHeight));
    // The pet starts moving 3 pixels right and 2 down per update.
    this.motion.age = 3;
    this.motion.grounded = 2;
    this.state = 0;
    this.stateTick = 0;
    this.id = id;
    maxX = GameScreen.screenWidth - 50;
  }
  
  public final void paint(Graphics graphics) {
    drawState(graphics, this.motion.x, this.motion.y);
    if (this.hungry) {
      TextUtil.drawText(graphics, "Đói", this.motion.x + this.template.bodyParts[this.frame].width / 2, this.motion.y, 16711680, 0, Graphics.VCENTER | Graphics.HCENTER);
    }
  }
  
  public final void drawState(Graphics graphics, int x, int y) {
    int transform = this.direction == 1 ? 0 : 2;
    int drawX = x + this.template.shadowParts[this.frame].width;
    switch (this.state) {
    case 0: 
      this.template.bodyParts[this.frame].drawMirrored(graphics, drawX, y, transform);
      this.template.shadowParts[this.frame].drawMirrored(graphics, drawX, y, transform);
      return;
    case 1: 
      this.template.bodyParts[this.frame].drawMirrored(graphics, drawX, y, transform);
      this.template.shadowParts[this.frame].drawMirrored(graphics, drawX, y, transform);
      return;
    }
    // frameTick / 3 picks the effect frame, so ticks 0 to 15 show frames 0 to 5.
    GameAssets.instance.framePanel.drawFrame(this.frameTick / 3, drawX + this.template.shadowParts[this.frame].width, y, 0, graphics);
  }
  
  public final void setState(int direction, int state) {
    this.direction = direction;
    this.state = state;
    this.frameTick = 0;
  }
  
  public final void tick() {
    if (this.state == 0) {
      this.frameTick += 1;
      if (this.frameTick > 3) {
        // Cycles walking frames 1, 2, 3, 1, changing once every four ticks.
        this.frame = (1 + this.frame % 3);
        this.frameTick = 0;
      }
    } else if (this.state == 2)
    {
      this.frameTick += 1;
      if (this.frameTick > 15) {
        this.id = -1;
      }
    }
  }
  
  private static boolean isOnPlatform(int y) {
    for (int i = 0; i < platformYs.length; i++) {
      // A y counts if it lies in the inclusive band from the platform y to 10 beyond it, for
      // example 100 to 110.
      if ((y >= platformYs[i]) && (y <= platformYs[i] + 10))
        return true;
    }
    return false;
  }
  
  public final void updatePhysics() {
    // A hungry pet freezes on frame 0 and neither moves nor changes state.
    if (this.hungry) {
      this.frame = 0;
      return;
    }
    // A jump deferred at a platform turns into resting once y itself falls inside a platform band.
    if ((this.pendingJump) && (isOnPlatform(this.motion.y))) {
      this.pendingJump = false;
      this.state = 1;
    }
    if (this.state == 0) {
      this.motion.x += this.motion.age;
      this.motion.y += this.motion.grounded;
      if (this.motion.age < 0) {
        if (this.direction == 1) {
          this.direction = 0;
        }
      } else if (this.direction == 0) {
        this.direction = 1;
      }
      // Hitting a side clamps x into the range 0 to maxX and reverses the horizontal step.
      if (this.motion.x < 0) {
        this.motion.x = 0;
        this.motion.age = (-this.motion.age);
      }
      if (this.motion.x > maxX) {
        this.motion.x = maxX;
        this.motion.age = (-this.motion.age);
      }
      // Vertically the pet bounces between the bottom, less its body height, and minus
      // GardenScene.maxScroll at the top.
      if (this.motion.y > GameScreen.screenHeight - this.template.bodyParts[this.frame].height) {
        this.motion.y = (GameScreen.screenHeight - this.template.bodyParts[this.frame].height);
        this.motion.grounded = (-this.motion.grounded);
      }
      if (this.motion.y < -GardenScene.maxScroll) {
        this.motion.y = (-GardenScene.maxScroll);
        this.motion.grounded = (-this.motion.grounded);
      }
      int platformCount = platformYs.length;
      // A choice is made only when this foot line, 10 pixels above the body's bottom, exactly
      // equals a platform y. For example, y 80 with height 30 gives foot 100.
      int footY = this.motion.y + this.template.bodyParts[this.frame].height - 10;
      for (int k = 0; k < platformCount; k++) {
        if (platformYs[k] == footY) {
          // An even result keeps walking. An odd one rests at once if y is already on a platform,
          // and otherwise sets pendingJump and keeps walking.
          int choice = GameUtils.randomInt(100) % 2;
          if ((choice == 1) && (!isOnPlatform(this.motion.y))) {
            choice = 0;
            this.pendingJump = true;
          }
          switch (choice) {
          case 0: 
            this.state = 0;
            break;
          case 1: 
            this.state = 1;
          }
          break;
        }
      }
    }
    this.frameTick += 1;
    if (this.frameTick > 3) {
      // In state 0 the frames go 1, 3, 2, 1, because frame is incremented before 1 + frame % 3 is
      // taken. State 1 resets the frame to 0.
      this.frame += 1;
      switch (this.state) {
      case 0: 
        this.frame = (1 + this.frame % 3);
        break;
      case 1: 
        this.frame = 0;
      }
      this.frameTick = 0;
    }
    if (this.state == 1) {
      this.stateTick += 1;
      // After 101 resting updates, half the time the pet walks again with a new vertical step from
      // randomBetween(1, 5). In either case the counter restarts.
      if (this.stateTick > 100) {
        int choice = GameUtils.randomInt(100) % 2;
        switch (choice) {
        case 0: 
          this.state = 0;
          this.motion.grounded = GameUtils.randomBetween(1, 5);
          break;
        case 1: 
          this.state = 1;
        }
        this.stateTick = 0;
      }
    }
  }
}
