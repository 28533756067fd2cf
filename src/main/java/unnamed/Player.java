/*
 * Holds one player's profile for the list and table views: avatar, level and experience, name,
 * rank, points and the money array inherited from InfoBox. Money changes are queued in pending and
 * moved into money a step at a time by flushPending, so shown amounts count up or down.
 * setExperience derives the level from total experience, and updateProgress turns experience into
 * a percentage of the current level for the bar in drawPanel. drawSlot draws a list row whose
 * second line depends on the garden screen's tabIndex, and drawBubble draws the avatar card with a
 * speech bubble that is dropped after 51 draws.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Player extends InfoBox
{

  public int avatarId;
  public int level;
  public int experience;
  /**
   * Chooses the skin icon drawn in drawSlot: region 3 when true, region 4 otherwise.
   */
  public boolean owned;
  public String name = "";
  public String title = "";
  /**
   * A rank of 1 adds the level badge to the list row.
   */
  public int rank;
  public String subtitle = "";
  /**
   * Per money index, the amount still to be added to money; pendingStep holds how much each
   * flushPending call moves.
   */
  private int[] pending;
  private int[] pendingStep;
  public boolean flashing;
  public String tag;
  /**
   * Percent of the current level completed, drawn as the bar in drawPanel and set by
   * updateProgress.
   */
  private float levelProgress;
  public AvatarInfo avatar;
  private ToyInfo levelBadge;
  /**
   * Wrapped speech text for drawBubble; lineAge counts the draws since it was set.
   */
  private Vector speechLines;
  private int lineAge;
  public boolean glowing;
  public int points;
  public boolean showPoints;
  public boolean active;
  public boolean profileLoaded;
  /**
   * Panel size recorded by drawPanel: six by two skin cells.
   */
  public int panelWidth;
  public int panelHeight;

  public Player()
  {
    // Toy 38 serves as the rank badge, and avatar 0 is the default until setAvatar runs.
    levelBadge = ItemStore.getInstance().getToy(38);
    speechLines = new Vector();
    lineAge = 0;
    showPoints = false;
    active = false;
    avatar = ItemStore.getInstance().getAvatar(0);
    pending = new int[2];
    pending[0] = 0;
    pending[1] = 0;
    pendingStep = new int[2];
    pendingStep[1] = 0; pendingStep[0] = 0;
    active = false;
  }

  public final void updateProgress()
  {
    // Level 1 or below skips the formula and stores 1.0.
    if (level <= 1)
    {
      levelProgress = 1.0F;
      return;
    }
    // Reaching level L takes 50 * L * (L - 1) experience in all, and the level spans L * 100 more,
    // the same scale setExperience uses. Level 3 with 400 experience: (400 - 300) / 300 * 100 =
    // 33.3.
    levelProgress = (float)(experience - level * (level - 1) * 50) / (level * 100) * 100F;
  }

  /**
   * The step is a fifth of what is pending, truncated toward zero, but at least 1 in size with the
   * pending sign: 12 gives 2, 3 gives 1, -3 gives -1. A zero amount changes nothing.
   */
  public final void addPending(int amount, int index)
  {
    if (amount == 0) return;
    pending[index] += amount;
    pendingStep[index] = (pending[index] / 5);
    if (pendingStep[index] == 0) { pendingStep[index] = pending[index] < 0 ? -1 : 1;
    }
  }

  /**
   * Mirror of addPending that takes the amount away, so the step can turn negative.
   */
  public final void subtractPending(int amount, int index)
  {
    if (amount == 0) return;
    pending[index] -= amount;
    pendingStep[index] = (pending[index] / 5);
    if (pendingStep[index] == 0) { pendingStep[index] = pending[index] < 0 ? -1 : 1;
    }
  }

  /**
   * Turns total experience into a level and reports whether it rose. With 350: 100 is spent on
   * level 2 leaving 250, 200 on level 3 leaving 50, and the 300 for level 4 is not reached, so the
   * level is 3.
   */
  public final boolean setExperience(int exp) {
    experience = exp;
    int i = 1;
    int j;
    // reaching level i + 1 costs i * 100 experience on top of the previous levels
    for (; (j = exp - i * 100) >= 0; exp = j) {
      i++;
    }
    boolean leveledUp = level < i;
    level = i;
    return leveledUp;
  }

  /**
   * Sets the level as given and returns true only when it is higher than before.
   */
  public final boolean updateLevel(int newLevel) {
    boolean raised = false;
    if (level < newLevel) {
      raised = true;
    }
    level = newLevel;
    return raised;
  }

  /**
   * Moves one step per call until a final call adds the rest; the step is not recomputed here.
   * Pending 12 with step 2 takes six calls: five move 2 each, and the sixth, at 2, adds the
   * remaining 2 and clears it.
   */
  public final void flushPending()
  {
    for (int i = 0; i < 2; i++)
      if (pending[i] != 0)
        if (Math.abs(pending[i]) > Math.abs(pendingStep[i])) {
          pending[i] -= pendingStep[i];
          money[i] += pendingStep[i];
        } else {
          money[i] += pending[i];
          pending[i] = 0;
        }
  }

  /**
   * Draws the profile card: a 6 by 2 grid of skin region 7 tiles, the avatar frame from region 6,
   * a border, the trimmed name, money rows, a vertical level bar, and under the avatar the level
   * number with the button image.
   */
  public final void drawPanel(Graphics graphics, int x, int y)
  {
    int cellHeight = GameAssets.skinRegions[7][3];
    for (int col = 0; col < 6; col++)
      for (int row = 0; row < 2; row++)
        graphics.drawRegion(
          GameAssets.instance.skinImage, 
          GameAssets.skinRegions[7][0], 
          GameAssets.skinRegions[7][1], 
          GameAssets.skinRegions[7][2], 
          GameAssets.skinRegions[7][3], 
          0, 
          x + col * GameAssets.skinRegions[7][2], 
          y + row * GameAssets.skinRegions[7][3], 
          0);
    graphics.drawRegion(
      GameAssets.instance.skinImage, 
      GameAssets.skinRegions[6][0], 
      GameAssets.skinRegions[6][1], 
      GameAssets.skinRegions[6][2], 
      GameAssets.skinRegions[6][3], 
      0, 
      x + 2, 
      y + 2, 
      0);
    graphics.setColor(11361554);
    graphics.drawRect(x - 1, y - 1, 6 * GameAssets.skinRegions[7][2] + 1, 
      2 * GameAssets.skinRegions[7][3] + 1); String shortLabel = this.label;
    // Names over 6 characters keep the first 6 and gain three dots, so Sunflowers becomes
    // Sunflo...
    if (shortLabel.length() > 6) {
      shortLabel = shortLabel.substring(0, 6);
      shortLabel = new StringBuffer(String.valueOf(shortLabel)).append("...").toString();
    }
    panelWidth = 6 * GameAssets.skinRegions[7][2];
    panelHeight = 2 * cellHeight;

    if (avatar != null) {
      this.avatar.iconSprite.drawAt(graphics, x + 2, y + 2, 0);
    }
    int textX = x + this.avatar.iconSprite.width + 15;
    int textY = y + 7;
    TextUtil.drawText(graphics, shortLabel, textX, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
    textY += 12;
    graphics.drawRegion(
      GameAssets.instance.skinImage, 
      GameAssets.skinRegions[4][0], 
      GameAssets.skinRegions[4][1], 
      GameAssets.skinRegions[4][2], 
      GameAssets.skinRegions[4][3], 
      0, 
      textX, 
      textY - 4, 
      0);
    TextUtil.drawText(graphics, new StringBuffer(String.valueOf(money[0])).toString(), textX + 10, textY, Graphics.VCENTER | Graphics.LEFT);
    textY += 10;
    // The second money row is drawn only for a value of 0 or more.
    if (money[1] >= 0) {
      graphics.drawRegion(
        GameAssets.instance.skinImage, 
        GameAssets.skinRegions[3][0], 
        GameAssets.skinRegions[3][1], 
        GameAssets.skinRegions[3][2], 
        GameAssets.skinRegions[3][3], 
        0, 
        textX, 
        textY - 4, 
        0);
      TextUtil.drawText(graphics, new StringBuffer(String.valueOf(money[1])).toString(), textX + 10, textY, Graphics.VCENTER | Graphics.LEFT);
    }
    Image levelIcon = GameAssets.instance.buttonImage;
    String levelText = new StringBuffer().append(level).toString();
    graphics.setColor(0);
    graphics.fillRect(textX - 10, y + 4, 2, 29);
    graphics.setColor(16776960);
    // The bar is 29 pixels tall and fills from the bottom: 33.3 percent truncates to 33, giving 29
    // * 33 / 100 = 9 pixels that start 20 below its top.
    graphics.fillRect(textX - 10, y + 4 + 29 - 29 * (int)levelProgress / 100, 2, 29 * (int)levelProgress / 100);
    graphics.setColor(13732935);
    graphics.drawRect(textX - 11, y + 3, 3, 30);
    TextUtil.drawText(graphics, levelText, x + 2, y + cellHeight + 14, 65280, 0, Graphics.VCENTER | Graphics.LEFT);

    // The button image sits right after the level number's text width.
    graphics.drawImage(levelIcon, x + 4 + TextUtil.font.width(levelText), y + cellHeight + 14, Graphics.VCENTER | Graphics.LEFT);
  }

  /**
   * Draws a list row: a 36-pixel highlight with the avatar icon, the ownership icon 40 pixels from
   * the right edge and the full label on the top line. The second line shows points when
   * showPoints is set; otherwise it follows the garden screen's tabIndex: -1 and 0 show the level,
   * 1 shows money[0] as Gold, 2 shows money[1] as Dina, and any other value leaves it blank.
   */
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height) {
    graphics.setColor(15708510);
    graphics.fillRect(x, y, 36, 36);
    if (avatar != null) {
      this.avatar.iconSprite.drawAt(graphics, x, y + 2, 0);
    }
    if (owned)
      graphics.drawRegion(
        GameAssets.instance.skinImage, 
        GameAssets.skinRegions[3][0], 
        GameAssets.skinRegions[3][1], 
        GameAssets.skinRegions[3][2], 
        GameAssets.skinRegions[3][3], 
        0, 
        x + width - 40, 
        y + 18, 
        Graphics.VCENTER | Graphics.LEFT);
    else {
      graphics.drawRegion(
        GameAssets.instance.skinImage, 
        GameAssets.skinRegions[4][0], 
        GameAssets.skinRegions[4][1], 
        GameAssets.skinRegions[4][2], 
        GameAssets.skinRegions[4][3], 
        0, 
        x + width - 40, 
        y + 18, 
        Graphics.VCENTER | Graphics.LEFT);
    }

    int textX = x + 54;

    TextUtil.drawText(graphics, label, textX - 15, y + 18 - 12, 10241037, Graphics.VCENTER | Graphics.LEFT);

    if (rank == 1) {
      // The badge goes at x + width - 66, level with the row's top.
      levelBadge.drawHighlight(graphics, textX + width - 120, y + 18 - 18);
    }

    if (showPoints) {
      TextUtil.drawText(
        graphics, 
        new StringBuffer("Điểm : ").append(points).toString(), textX - 15, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT); return;
    }if (GardenScreen.getInstance().tabIndex == -1) {
      TextUtil.drawText(graphics, "Cấp độ:", textX - 15, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT);
      TextUtil.drawText(graphics, new StringBuffer(" ").append(level).toString(), textX + 27, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT); return;
    }if (GardenScreen.getInstance().tabIndex == 0) {
      TextUtil.drawText(graphics, "Cấp độ:", textX - 15, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT);
      TextUtil.drawText(graphics, new StringBuffer("  ").append(level).toString(), textX + 27, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT); return;
    }if (GardenScreen.getInstance().tabIndex == 1) {
      TextUtil.drawText(graphics, "Gold:", textX - 15, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT);
      TextUtil.drawText(graphics, new StringBuffer(" ").append(money[0]).toString(), textX + 27, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT); return;
    }if (GardenScreen.getInstance().tabIndex == 2) {
      TextUtil.drawText(graphics, "Dina:", textX - 15, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT);
      TextUtil.drawText(graphics, new StringBuffer(" ").append(money[1]).toString(), textX + 27, y + 18 + 5, 10241037, Graphics.VCENTER | Graphics.LEFT);
    }
  }

  /**
   * Unknown avatar ids fall back to avatar 1, while avatarId keeps the requested id.
   */
  public final void setAvatar(int id) {
    avatarId = id;
    avatar = ItemStore.getInstance().getAvatar(avatarId);
    if (avatar == null)
      avatar = ItemStore.getInstance().getAvatar(1);
  }

  /**
   * Keeps 5 characters before the dots, one fewer than drawPanel: Sunflowers becomes Sunfl...
   */
  public final void setShortName(String text)
  {
    String shortName = text;
    if (shortName.length() > 5) {
      shortName = shortName.substring(0, 5);
      shortName = new StringBuffer(String.valueOf(shortName)).append("...").toString();
    }
    label = shortName;
  }

  /**
   * Replaces any earlier speech and restarts its age, so new text gets the full display time.
   */
  public final void setSpeech(String text)
  {
    this.speechLines.removeAllElements();
    lineAge = 0;
    String[] wrapped = TextUtil.wrap(text, 60);
    for (int i = 0; i < wrapped.length; i++)
      this.speechLines.addElement(wrapped[i]);
  }

  /**
   * Draws the avatar card: a white area around the icon, a 20-pixel strip below it with the name
   * and money[0], and a marker above, frame 0 when flashing, else frame 1 when glowing. The speech
   * bubble is then placed according to side.
   */
  public final void drawBubble(Graphics graphics, int x, int y, int side)
  {
    if (avatar != null) {
      graphics.setColor(16777215);
      graphics.fillRect(x, y, this.avatar.iconSprite.width + 12, this.avatar.iconSprite.height + 4);
      graphics.setColor(7846894);
      graphics.fillRect(x, y + this.avatar.iconSprite.height + 4, this.avatar.iconSprite.width + 12, 20);
      graphics.setColor(2254472);
      graphics.drawRect(x, y, this.avatar.iconSprite.width + 12, this.avatar.iconSprite.height + 24);

      graphics.drawLine(x, y + this.avatar.iconSprite.height + 4, x + this.avatar.iconSprite.width + 12, y + this.avatar.iconSprite.height + 4);
      this.avatar.drawHighlight(graphics, x + 6, y + 2);
      int centerX = x + this.avatar.iconSprite.width / 2 + 6;
      TextUtil.drawText(graphics, label, centerX, y + this.avatar.iconSprite.height + 2, 
        10241037, Graphics.HCENTER);
      TextUtil.drawText(graphics, new StringBuffer(String.valueOf(money[0])).toString(), centerX, y + this.avatar.iconSprite.height + 16, Graphics.HCENTER);

      if (flashing)
        GameAssets.instance.sidePanel.drawFrame(0, x + 10, y - 15, 0, graphics);
      else if (glowing) {
        GameAssets.instance.sidePanel.drawFrame(1, x + 10, y - 15, 0, graphics);
      }
    }
    if (this.speechLines.size() > 0) {
      // Each line takes 15 pixels. By default the bubble ends at the card's top; side 2 puts it to
      // the right of the icon, starting at the card's top, and side 3 moves it 80 pixels left, its
      // own width, also starting at the top.
      int bubbleHeight = 15 * this.speechLines.size();
      int bubbleY = y - bubbleHeight;
      if (side == 2) {
        bubbleY = y;
        x += this.avatar.iconSprite.width + 10;
      }
      else if (side == 3) {
        x -= 60;
        bubbleY = y;
      }
      if (side == 3) { x -= 20;
      }
      ChoiceBubble.fillBorderedRect(graphics, x, bubbleY, 80, bubbleHeight, 1, 16777215, 7519981);

      int lineCount = this.speechLines.size(); for (int n = 0; n < lineCount; n++) {
        TextUtil.drawText(graphics, (String)this.speechLines.elementAt(n), x + 5, bubbleY + n * 15, 0, Graphics.TOP | Graphics.LEFT);
      }
      // Counts draws; after the 51st draw the speech is dropped.
      lineAge += 1;
      if (lineAge > 50)
        this.speechLines.removeAllElements();
    }
  }
}
