package unnamed;

import javax.microedition.lcdui.Graphics;

// the creature hatched from an egg (kind 9): kept in the HatcheryScreen slots, sent on raids, fights in MatchScene
public final class CreatureItem extends OwnedItem
{
  public Egg template;
  // 0..5, one step per meal
  public int growth;
  public int level;
  // hungry: it can be fed
  public boolean hungry;
  // seconds since the last meal
  public int timer;
  // 1 facing right, 2 mirrored
  private byte facing = 1;
  // raid list: how many to send (0..15) and the position (1..4, 0 none)
  public int amount;
  public int slot;
  public int posX;
  public int posY;
  public int hp;
  // in the battle (MatchScene sets it when it loads the raid)
  public boolean active;
  // stopped in front of a pot it is fighting
  private boolean blocked;
  // the server says it comes out of the battle alive
  public boolean survives;
  public boolean dead;
  private int ticks;

  public CreatureItem(int id) {
    this.kind = 9;
    this.setId(id);
  }

  /**
   * An unknown id leaves template null; label, hp and facing then keep their old values, and the
   * draw methods skip the sprite.
   */
  public final void setId(int id) {
    this.id = id;
    this.template = ItemStore.getInstance().getEgg(id);
    if (this.template != null) {
      this.label = this.template.label;
      this.hp = this.template.health;
      this.facing = this.template.defaultFacing;
    }
  }

  public final void setFacing(byte facing) {
    this.facing = facing;
  }

  public final byte getFacing() {
    return this.facing;
  }

  /**
   * The third argument is stored as hungry: true means it can be fed now.
   */
  public final void restore(int growth, int level, boolean fed, int timer, byte facing) {
    this.growth = growth;
    this.level = level;
    this.hungry = fed;
    this.timer = timer;
    this.setFacing(facing);
  }

  // the feed or move is over: back to its resting pose
  public final void resetFacing() {
    if (this.template != null) this.setFacing(this.template.defaultFacing);
  }

  // every second: a creature still growing gets hungry again hatchMinutes after its meal
  public final void onSecond() {
    // Counts only while growing and not hungry; the timer is not reset here. Example: hatchMinutes
    // 2 makes it hungry on the 120th second.
    if (this.id >= 0 && this.template != null && this.growth < 5 && !this.hungry) {
      this.timer++;
      if (this.timer >= this.template.hatchMinutes * 60) {
        this.hungry = true;
      }
    }
  }

  public final void drawHighlight(Graphics graphics, int x, int y) {
    if (this.template != null) this.template.drawHighlight(graphics, x, y);
  }

  public final void drawBack(Graphics graphics, int x, int y) {
    // Falls back to 20 px without a template so the panel still gets a place.
    int height = this.template != null ? this.template.iconSprite.height : 20;
    if (this.visible) {
      GameAssets.instance.drawBottomPanel(graphics, 0, x - 10, y - height - 21, 0);
    }
    if (this.id >= 0 && this.template != null) {
      this.template.iconSprite.drawAt(graphics, x - this.template.iconSprite.width / 2, y - height, this.facing == 2 ? 2 : 0);
      if (this.hungry) {
        TextUtil.drawText(graphics, "\u0110\u00f3i", x, y - height, 16711680, 0, Graphics.VCENTER | Graphics.HCENTER);
      }
    }
  }

  public final void drawOverlay(Graphics graphics, int x, int y) {
    if (this.visible && this.id >= 0 && this.template != null) {
      TextUtil.drawText(graphics, this.label, x, y - this.template.iconSprite.height - 36, 16776960, 0, Graphics.TOP | Graphics.HCENTER);
    }
  }

  // a row of the raid list: kind, amount chosen of those owned, position
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height) {
    this.drawHighlight(graphics, x, y);
    TextUtil.drawText(graphics, this.label, x + 36, y + 18, 10241037, Graphics.VCENTER | Graphics.LEFT);
    if (this.visible) {
      TextUtil.drawText(graphics, new StringBuffer().append(this.amount).append("/").append(this.count).toString(), x + width / 2, y + 18, 10241037, Graphics.VCENTER | Graphics.HCENTER);
      TextUtil.drawText(graphics, new StringBuffer().append(this.slot).toString(), x + width - GameAssets.skinRegions[13][2], y + 18, 10241037, Graphics.VCENTER | Graphics.HCENTER);
    } else {
      // the army list ("Quân số"): how many of this kind are grown
      TextUtil.drawText(graphics, new StringBuffer().append(this.count).toString(), x + width / 2, y + 18, 10241037, Graphics.VCENTER | Graphics.HCENTER);
    }
  }

  public final void setPosition(int x, int y) {
    this.posX = x;
    this.posY = y;
  }

  public final void setBlocked(boolean active) {
    this.blocked = active;
    this.ticks = 0;
  }

  public final boolean isBlocked() {
    return this.blocked;
  }

  // one battle tick; true when it strikes the pot it is fighting again
  public final boolean advance(int delay) {
    if (this.dead) {
      this.ticks++;
      if (this.ticks > 15) {
        // After 16 ticks of dying, the id goes to -1 and draw stops.
        this.id = -1;
      }
      return false;
    }
    if (this.blocked) {
      this.ticks += MatchScene.enemySpeed;
      if (this.ticks >= delay) {
        this.ticks = 0;
        return true;
      }
    }
    return false;
  }

  public final void takeHit(int damage) {
    this.hp -= damage;
    // With survives set, hp can fall to zero or below without dying.
    if (this.hp <= 0 && !this.survives) {
      this.dead = true;
      this.ticks = 0;
    }
  }

  public final void draw(Graphics graphics) {
    if (this.id < 0) {
      return;
    }
    if (this.dead) {
      // ticks / 3 gives frames 0 to 5 over the 16 dying ticks.
      GameAssets.instance.framePanel.drawFrameMirrored(this.ticks / 3, this.posX, this.posY, 0, graphics);
      return;
    }
    if (this.template != null) {
      this.template.iconSprite.drawAt(graphics, this.posX - this.template.iconSprite.width / 2, this.posY - this.template.iconSprite.height, this.facing == 2 ? 2 : 0);
    }
  }
}
