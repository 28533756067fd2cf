package unnamed;

import javax.microedition.lcdui.Graphics;

// the flower growing in a pot (kind 0); also a seed stack in the inventory
public final class Flower extends OwnedItem
{
  public CropInfo template;
  public Worm worm;
  // -52 growing, -51 ripe, -50 enhanced, -49 withered, -1 nothing planted
  public int state = -1;
  public int stage;
  // growing: minutes still to grow out of maxLevel; guard garden: enhancement level
  public int level;
  public int maxLevel;
  public int harvestGold;
  public int startTime;
  public int endTime;
  private int seconds;
  public boolean dying;
  public boolean ready;
  public boolean locked;
  public boolean effectPending;
  // fruit ripening on the plant: a countdown to the next one and the frames between two; at most 5
  public int fruitCountdown = 20;
  public int fruitInterval = 20;
  public int kindId;
  public int quality;
  public int durability;
  public int offsetY;
  public int attack;
  public int hp;
  public int maxHp;
  public int posX;
  public int delay;
  public int speed;

  /**
   * An unknown id leaves template null and maxLevel and harvestGold at zero, so the drawing
   * methods skip this flower.
   */
  public Flower(int id) {
    this.kind = 0;
    this.id = id;
    this.template = ItemStore.getInstance().getFlower(id);
    if (this.template != null) {
      this.label = this.template.label;
      this.maxLevel = this.template.growMinutes;
      this.harvestGold = this.template.harvestGold;
    }
  }

  // minutes left to grow, or (below zero) the state itself
  public final void setLevel(short value) {
    // A negative value is stored as the state itself, with level 0.
    if (value < 0) {
      this.state = value;
      this.level = 0;
    } else {
      // setLevel(90) means growing with 90 minutes left; setLevel(0) means ripe at once.
      this.state = value > 0 ? -52 : -51;
      this.level = value;
    }
    this.seconds = 0;
    this.updateStage();
  }

  /**
   * Worm, dying, locked and fruit count are reset before setLevel, so a replanted pot starts bare.
   */
  public final void plant(CropInfo source, short growth) {
    this.template = source;
    this.id = source.id;
    this.label = source.label;
    this.maxLevel = source.growMinutes;
    this.harvestGold = source.harvestGold;
    this.worm = null;
    this.dying = false;
    this.locked = false;
    this.count = 0;
    this.setLevel(growth);
  }

  /**
   * A guard tree always shows its full sprite: state -50 keeps stage at 3.
   */
  public final void setStats(int kindId, int level, int quality, int durability) {
    this.kindId = kindId;
    this.level = level;
    this.quality = quality;
    this.durability = durability;
    this.state = -50;
    this.stage = 3;
  }

  /**
   * Stage runs 0 to 3 as growth nears its end. With maxLevel 120 and 90 minutes left, 3 - 270/120
   * = 1. With maxLevel 0 the old stage stays.
   */
  private void updateStage() {
    if (this.state != -52) {
      this.stage = 3;
    } else if (this.maxLevel > 0) {
      this.stage = Math.max(0, 3 - 3 * this.level / this.maxLevel);
    }
  }

  // every frame: a ripe plant grows fruit until it bears five
  public final void update() {
    // fruitCountdown counts update calls, so with interval 20 a fruit ripens every 20 frames until
    // count reaches 5.
    if (this.state == -51 && this.harvestGold > 0 && this.count < 5) {
      this.fruitCountdown--;
      if (this.fruitCountdown <= 0) {
        this.fruitCountdown = this.fruitInterval;
        this.count++;
        this.ready = true;
      }
    }
  }

  // every second
  public final void onSecond() {
    if (this.state == -52 && this.level > 0) {
      // Sixty calls make one minute off level; reaching zero turns the plant ripe and flags its
      // effect.
      this.seconds++;
      if (this.seconds >= 60) {
        this.seconds = 0;
        this.level--;
        if (this.level <= 0) {
          this.state = -51;
          this.effectPending = true;
        }
        this.updateStage();
      }
    }
  }

  // the flower was harvested: the pot is empty again
  public final void clearPlant() {
    this.count = 0;
    this.id = -1;
    this.state = -1;
    this.worm = null;
    this.offsetY = 0;
  }

  // the plant was harvested, removed or has withered: nothing more to pick
  public final void clearCoins() {
    this.count = 0;
    this.harvestGold = 0;
  }

  public final void drawHighlight(Graphics graphics, int x, int y) {
    if (this.template != null) this.template.drawHighlight(graphics, x, y);
  }

  // the plant stands on the pot at (x, y); it rises out of the pot as it grows
  public final void drawBack(Graphics graphics, int x, int y) {
    if (this.id == -1 || this.template == null) {
      return;
    }
    SpriteRef sprite = this.template.sprite;
    // Shows the bottom (stage + 1) quarters of the sprite: a 40-pixel sprite at stage 1 draws 20
    // pixels from regionY + 20.
    int height = sprite.height * (this.stage + 1) / 4;
    // Kept so the name overlay and the guard garden label sit just above the plant.
    this.offsetY = height;
    graphics.drawRegion(ItemStore.getInstance().getImage(sprite.spriteId), sprite.regionX, sprite.regionY + sprite.height - height, sprite.width, height, 0, x - sprite.width / 2, y - height, Graphics.TOP | Graphics.LEFT);
    if (this.locked && this.worm != null) {
      this.worm.iconSprite.drawAt(graphics, x + sprite.width / 2 - this.worm.iconSprite.width, y - height, 0);
    }
  }

  public final void drawOverlay(Graphics graphics, int x, int y) {
    if (!this.visible || this.template == null) {
      return;
    }
    y -= this.offsetY + 32;
    TextUtil.drawText(graphics, this.label, x, y, 16776960, 0, Graphics.TOP | Graphics.HCENTER);
    if (this.state == -52) {
      // Level is in minutes, so 125 minutes left shows "2:05".
      String minutes = String.valueOf(this.level % 60);
      if (minutes.length() < 2) minutes = new StringBuffer("0").append(minutes).toString();
      TextUtil.drawText(graphics, new StringBuffer().append(this.level / 60).append(":").append(minutes).toString(), x, y + 12, 16777215, 0, Graphics.TOP | Graphics.HCENTER);
    }
  }
}
