package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotItem extends OwnedItem
{

  public PotInfo type;
  public Flower status;
  public Vector particles = new Vector();
  private static FrameSprite particleSprite = new FrameSprite(GameAssets.instance.tabImage, 11, 11);
  public int spread;
  private int size;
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
    type = ItemStore.getInstance().getPot(id);
    if (type != null) label = this.type.label;
  }

  private void init(int itemId) {
    kind = 1;
    id = itemId;
    spread = 22;
    size = 22;
    status = new Flower(-1);
    type = ItemStore.getInstance().getPot(id);
    if (type != null) label = this.type.label;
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
    status = new Flower(flowerId);
  }

  public final void reset3()
  {
    id = -1;
    clearStatus();
  }

  public final void setVisible(boolean shown) {
    super.setVisible(shown);
    this.status.setVisible(shown);
  }

  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    if (type != null)
      this.type.drawHighlight(graphics, x, y);
  }

  public final void drawHealth(Graphics graphics, int x, int y)
  {
    if (type != null) {
      this.type.selected.drawAt(graphics, x - 11, y - 11, 0);

      if (this.status.id != -1) {
        this.status.drawBack(graphics, x, y - 11);
      }
    }
    if (showingDamage) {
      if (hp > 0) {
        TextUtil.drawText(graphics, new StringBuffer(String.valueOf(hp)).toString(), x, y - 30, Graphics.VCENTER | Graphics.HCENTER);
      }
      for (int i = 0; i < damageTexts.size(); i++) {
        Point damageText = (Point)damageTexts.elementAt(i);
        damageText.x -= 1;
        damageText.y -= 1;
        TextUtil.drawText(graphics, 
          new StringBuffer("-").append(lastDamage).toString(), x + damageText.x, 
          y - 20 + damageText.y, 16711680, Graphics.VCENTER | Graphics.HCENTER);
        if (damageText.x < -10) damageTexts.removeElementAt(i);
      }
      if (damageTexts.size() == 0) { showingDamage = false; return; }
    }
  }

  public final void draw(Graphics graphics)
  {
    if (!dying) {
      drawHealth(graphics, posX, posY);
      return;
    }

    GameAssets.instance.framePanel.drawFrameMirrored(tipHeight / 3, posX, posY, 0, graphics);
  }

  public final void drawBack(Graphics graphics, int x, int y)
  {
    int groundY;
    if (!selected)
    {
      if ((visible) && (this.status.type != -49)) {
        GameAssets.instance.drawBottomPanel(graphics, 0, x - 10, y - size / 2 - 21 - this.status.offsetY, 0);
      }
      else if ((visible) && (this.status.type == -49)) {
        GameAssets.instance.drawBottomPanel(graphics, 0, x - 10, y - 60, 0);
      }
      if (id != -1) {
        drawHealth(graphics, x, y);
      }

      groundY = y + size / 2;
      for (int m = 0; m < particles.size(); m++)
      {
        Point particle = (Point)particles.elementAt(m);
        if (particle.y == groundY)
          particleSprite.drawFrame(0, particle.x - 5, particle.y - 5, 0, graphics);
        else {
          particleSprite.drawFrame(particle.age % 5, particle.x - 5, particle.y - 5, 0, graphics);
        }
      }
    }
    else {
      tipHeight += 1;
      if (tipHeight < 5) {
        drawHealth(graphics, x, y);
      }
      else if (tipHeight > 10) {
        tipHeight = 0;
      }
      if (visible)
        GameAssets.instance.drawBottomPanel(graphics, 1, x - 10, y - size / 2 - 21, 0); }
  }

  public final void spawnParticles(int x, int y) {
    while (particles.size() < 5) {
      int offset = GameUtils.randomInt(spread / 2);
      Point particle = new Point(x + offset, y, -7);
      particle.age = 0;
      particles.addElement(particle);
    }
  }

  public final void updateParticles(int x, int y) {
    if (this.status.id != -1) {
      this.status.update();
      if (this.status.ready) {
        if (particles.size() < 5) {
          int offset = GameUtils.randomInt(spread / 2);
          Point spawned = new Point(x + offset, y, -7);
          spawned.age = 0;
          particles.addElement(spawned);
        }
        this.status.ready = false;
      }
    }

    int groundY = y + size / 2;
    for (int j = 0; j < particles.size(); j++) {
      Point particle = (Point)particles.elementAt(j);
      if (particle.grounded != 0) {
        particle.y -= particle.velocity;
        if (particle.y < groundY - 80)
          particles.removeElementAt(j--);
      }
      else {
        particle.y = ((int)(particle.y + 1.0 * particle.velocity * particle.age * particle.age / 200.0));
        if (particle.y < groundY - 50) {
          particle.velocity = 9;
          particle.y = (groundY - 50);
          particle.age = 0;
        }
        if (particle.y > groundY) {
          particle.velocity = 0;
          particle.y = groundY;
        }
      }
      particle.age += 1;
    }
  }

  public final void scatter() {
    for (int i = 0; i < particles.size(); i++) {
      Point particle = (Point)particles.elementAt(i);
      particle.age = 0;
      particle.grounded = 1;
      particle.velocity = (4 + GameUtils.randomInt(3) % 3);
    }
    this.status.scatter();
  }

  public final void tickWait(int delay) {
    if (dying) {
      tipHeight += 1;
      if (tipHeight > 15) {
        id = -1;
        return;
      }
    }
    else {
      tipHeight += MatchScene.attackPower;
      if (ready) {
        tipHeight = 0;
        return;
      }
      if (tipHeight >= delay)
        ready = true;
    }
  }

  public final void takeDamage(int damage)
  {
    showingDamage = true;
    dying = false;
    lastDamage = damage;
    hp -= damage;
    damageTexts.addElement(new Point(0, 0));
    if ((hp > 0) || (invulnerable)) return;
    dying = true;
    tipHeight = 0;
  }

  public final void reset() {
    if (status != null) {
      this.status.reset();
      if (this.status.type == -49) scatterAgain();
    }
  }

  public final void scatterAgain() {
    for (int i = 0; i < particles.size(); i++) {
      Point particle = (Point)particles.elementAt(i);
      particle.age = 0;
      particle.grounded = 1;
      particle.velocity = (4 + GameUtils.randomInt(3) % 3);
    }
    this.status.scatterAgain();
  }

  public final boolean isActive()
  {
    if (this.status.count > 0) {
      return true;
    }
    return false;
  }

  public final void drawOverlay(Graphics graphics, int x, int y)
  {
    if (this.status.id != -1)
      this.status.drawOverlay(graphics, x, y - 11);
  }

  public final void clearStatus()
  {
    this.status.type = -1;
    this.status.startCount = this.status.baseCount;
    this.status.seed = null;
    this.status.id = -1;
    this.status.offsetY = 0;
  }

  public final void setStatus(CropInfo source, short value) {
    this.status.setStatus(source, value);
    particles.removeAllElements();
  }

  public final void setTypeAndData(int itemId, PotInfo item) {
    id = itemId;
    type = item;
  }

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }

  public final int getHeight()
  {
    return size + this.status.offsetY;
  }
}
