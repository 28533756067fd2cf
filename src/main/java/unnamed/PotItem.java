/*
 * A pot placed in a garden slot. It looks up its PotInfo template by id, carries a Flower, and
 * runs a small particle system, hit points with floating damage numbers, and a dying animation.
 * The constructors or setId resolve the template from ItemStore. Each frame the caller runs
 * updateParticles and then drawBack or draw; tickWait advances the cooldown or dying timer, and
 * onSecond drives the flower's slower clock. The inherited ticks counter is shared by the
 * selection blink, the dying animation and the tickWait cooldown.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotItem extends OwnedItem
{

  public PotInfo template;
  public Flower flower;
  public Vector particles = new Vector();
  /**
   * 11x11 frames from the tab image. Particles resting on the ground line use frame 0; airborne
   * ones cycle frames 0 to 4 by age.
   */
  private static FrameSprite particleSprite = new FrameSprite(GameAssets.instance.tabImage, 11, 11);
  public int spread;
  /**
   * Pot height in pixels. The particle ground line is y + size / 2.
   */
  private int size;
  /**
   * Turned on once tickWait reaches its delay. While it is true, tickWait keeps ticks at 0.
   */
  public boolean ready;
  private boolean showingDamage;
  public int hp;
  private int lastDamage;
  private Vector damageTexts;
  public boolean dying;
  public boolean invulnerable;
  public int posX;
  public int posY;

  public final void setId(int itemId)
  {
    id = itemId;
    template = ItemStore.getInstance().getPot(id);
    // The label follows the template only when ItemStore knows the id; otherwise the previous
    // label stays.
    if (template != null) label = this.template.label;
  }

  private void init(int itemId) {
    kind = 1;
    id = itemId;
    spread = 22;
    size = 22;
    // Starts with a flower object created with id -1, so code that reads flower fields has an
    // object to read.
    flower = new Flower(-1);
    template = ItemStore.getInstance().getPot(id);
    if (template != null) label = this.template.label;
  }

  public PotItem(int itemId) {
    ready = true;
    showingDamage = false;
    damageTexts = new Vector();
    dying = false;
    invulnerable = false;
    init(itemId);
  }

  public PotItem(int itemId, int flowerId)
  {
    ready = true;
    showingDamage = false;
    damageTexts = new Vector();
    dying = false;
    invulnerable = false;
    init(itemId);
    flower = new Flower(flowerId);
  }

  /**
   * Empties the slot. With id -1, drawBack no longer draws the pot, and the flower is reset.
   */
  public final void clearSlot()
  {
    id = -1;
    clearFlower();
  }

  public final void setVisible(boolean shown) {
    super.setVisible(shown);
    this.flower.setVisible(shown);
  }

  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    if (template != null)
      this.template.drawHighlight(graphics, x, y);
  }

  public final void drawPot(Graphics graphics, int x, int y)
  {
    if (template != null) {
      this.template.iconSprite.drawAt(graphics, x - 11, y - 11, 0);

      if (this.flower.id != -1) {
        this.flower.drawBack(graphics, x, y - 11);
      }
    }
    // Every floating text shows lastDamage, the most recent hit, not the hit that created it.
    if (showingDamage) {
      if (hp > 0) {
        TextUtil.drawText(graphics, new StringBuffer(String.valueOf(hp)).toString(), x, y - 30, Graphics.VCENTER | Graphics.HCENTER);
      }
      for (int i = 0; i < damageTexts.size(); i++) {
        Point damageText = (Point)damageTexts.elementAt(i);
        // Each text drifts one pixel up and left per draw. Once x passes -10, which takes 11
        // draws, it is removed.
        damageText.x -= 1;
        damageText.y -= 1;
        TextUtil.drawText(graphics, 
          new StringBuffer("-").append(lastDamage).toString(), x + damageText.x, 
          y - 20 + damageText.y, 16711680, Graphics.VCENTER | Graphics.HCENTER);
        if (damageText.x < -10) damageTexts.removeElementAt(i);
      }
      // The damage display switches off once every floating text has drifted away.
      if (damageTexts.size() == 0) { showingDamage = false; return; }
    }
  }

  public final void draw(Graphics graphics)
  {
    if (!dying) {
      drawPot(graphics, posX, posY);
      return;
    }

    // Plays the frame panel animation at one frame per 3 ticks; tickWait ends the pot after 15
    // ticks.
    GameAssets.instance.framePanel.drawFrameMirrored(ticks / 3, posX, posY, 0, graphics);
  }

  public final void drawBack(Graphics graphics, int x, int y)
  {
    int groundY;
    if (!selected)
    {
      // When the flower state is -49, the bottom panel is drawn a fixed 60 pixels above y instead
      // of following the flower's height.
      if ((visible) && (this.flower.state != -49)) {
        GameAssets.instance.drawBottomPanel(graphics, 0, x - 10, y - size / 2 - 21 - this.flower.offsetY, 0);
      }
      else if ((visible) && (this.flower.state == -49)) {
        GameAssets.instance.drawBottomPanel(graphics, 0, x - 10, y - 60, 0);
      }
      if (id != -1) {
        drawPot(graphics, x, y);
      }

      groundY = y + size / 2;
      for (int m = 0; m < particles.size(); m++)
      {
        Point particle = (Point)particles.elementAt(m);
        // A particle sitting exactly on the ground line shows frame 0; the others animate by age.
        if (particle.y == groundY)
          particleSprite.drawFrame(0, particle.x - 5, particle.y - 5, 0, graphics);
        else {
          particleSprite.drawFrame(particle.age % 5, particle.x - 5, particle.y - 5, 0, graphics);
        }
      }
    }
    else {
      // While selected, the pot blinks. It is drawn for ticks 1 to 4 and hidden for 5 to 10, and
      // at 11 ticks resets to 0, making an 11-frame cycle.
      ticks += 1;
      if (ticks < 5) {
        drawPot(graphics, x, y);
      }
      else if (ticks > 10) {
        ticks = 0;
      }
      if (visible)
        GameAssets.instance.drawBottomPanel(graphics, 1, x - 10, y - size / 2 - 21, 0); }
  }

  public final void spawnParticles(int x, int y) {
    // Tops the list up to 5 particles on the given line, each with a random x offset, velocity -7
    // and age 0.
    while (particles.size() < 5) {
      int offset = GameUtils.randomInt(spread / 2);
      Point particle = new Point(x + offset, y, -7);
      particle.age = 0;
      particles.addElement(particle);
    }
  }

  public final void updateParticles(int x, int y) {
    if (this.flower.id != -1) {
      this.flower.update();
      if (this.flower.ready) {
        // When the flower signals ready, at most one particle is added and the signal is consumed.
        // The list therefore never grows past 5 here.
        if (particles.size() < 5) {
          int offset = GameUtils.randomInt(spread / 2);
          Point spawned = new Point(x + offset, y, -7);
          spawned.age = 0;
          particles.addElement(spawned);
        }
        this.flower.ready = false;
      }
    }

    int groundY = y + size / 2;
    for (int j = 0; j < particles.size(); j++) {
      Point particle = (Point)particles.elementAt(j);
      // A non-zero grounded value means the particle was scattered: it rises by velocity each call
      // and is dropped 80 pixels above the ground line. The j-- keeps the loop from skipping the
      // next element.
      if (particle.grounded != 0) {
        particle.y -= particle.velocity;
        if (particle.y < groundY - 80)
          particles.removeElementAt(j--);
      }
      else {
        // Otherwise y moves by velocity * age² / 200. With velocity -7 at age 10 the step is -3.5,
        // so a particle at y 100 becomes 96.5, truncated to 96.
        particle.y = ((int)(particle.y + 1.0 * particle.velocity * particle.age * particle.age / 200.0));
        // On reaching 50 pixels above ground, the particle is clamped there and given velocity 9
        // with age reset, so it falls back with growing speed.
        if (particle.y < groundY - 50) {
          particle.velocity = 9;
          particle.y = (groundY - 50);
          particle.age = 0;
        }
        // On passing the ground line, the particle is pinned to groundY with velocity 0, so the
        // draw code shows it resting.
        if (particle.y > groundY) {
          particle.velocity = 0;
          particle.y = groundY;
        }
      }
      particle.age += 1;
    }
  }

  public final void scatter() {
    // Marks every particle as scattered so updateParticles lifts it straight up until it is
    // removed; the plant is then cleared.
    for (int i = 0; i < particles.size(); i++) {
      Point particle = (Point)particles.elementAt(i);
      particle.age = 0;
      particle.grounded = 1;
      particle.velocity = (4 + GameUtils.randomInt(3) % 3);
    }
    this.flower.clearPlant();
  }

  public final void tickWait(int delay) {
    // While dying, the id becomes -1 once ticks passes 15, so the slot then reads as empty.
    if (dying) {
      ticks += 1;
      if (ticks > 15) {
        id = -1;
        return;
      }
    }
    else {
      // Otherwise ticks grows by MatchScene.attackPower per call, and ready turns on once ticks
      // reaches delay.
      ticks += MatchScene.attackPower;
      if (ready) {
        ticks = 0;
        return;
      }
      if (ticks >= delay)
        ready = true;
    }
  }

  /**
   * hp can go below zero. Dying starts only when hp is 0 or below and invulnerable is false: hp 5
   * hit for 7 leaves -2 and starts the death timer. Each hit also clears any earlier dying flag
   * and queues one floating text.
   */
  public final void takeDamage(int damage)
  {
    showingDamage = true;
    dying = false;
    lastDamage = damage;
    hp -= damage;
    damageTexts.addElement(new Point(0, 0));
    if ((hp > 0) || (invulnerable)) return;
    dying = true;
    ticks = 0;
  }

  public final void onSecond() {
    if (flower != null) {
      this.flower.onSecond();
      // Flower state -49 starts the same particle launch as scatter, but clears coins instead of
      // the plant.
      if (this.flower.state == -49) scatterCoins();
    }
  }

  public final void scatterCoins() {
    for (int i = 0; i < particles.size(); i++) {
      Point particle = (Point)particles.elementAt(i);
      particle.age = 0;
      particle.grounded = 1;
      particle.velocity = (4 + GameUtils.randomInt(3) % 3);
    }
    this.flower.clearCoins();
  }

  public final boolean hasCoins()
  {
    if (this.flower.count > 0) {
      return true;
    }
    return false;
  }

  public final void drawOverlay(Graphics graphics, int x, int y)
  {
    if (this.flower.id != -1)
      this.flower.drawOverlay(graphics, x, y - 11);
  }

  /**
   * Resets the flower's fields directly and restarts the fruit countdown from its interval.
   * Particles are left in place.
   */
  public final void clearFlower()
  {
    this.flower.state = -1;
    this.flower.fruitCountdown = this.flower.fruitInterval;
    this.flower.worm = null;
    this.flower.id = -1;
    this.flower.offsetY = 0;
  }

  public final void plantFlower(CropInfo source, short value) {
    this.flower.plant(source, value);
    // Planting discards any particles left over from the previous flower.
    particles.removeAllElements();
  }

  /**
   * Unlike setId, this leaves label untouched.
   */
  public final void setIdAndTemplate(int itemId, PotInfo item) {
    id = itemId;
    template = item;
  }

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }

  /**
   * The reported height grows with the flower's vertical offset.
   */
  public final int getHeight()
  {
    return size + this.flower.offsetY;
  }
}
