package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TableRow
  extends InfoBox
{
  public String title;
  public int count;
  public byte filledHearts;
  public boolean locked;
  public byte maxHearts = 4;
  
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
    y += 18;
    graphics.drawRegion(GameAssets.instance.iconImage, 0, 0, 19, 13, 0, x + 19, y - 1, Graphics.VCENTER | Graphics.RIGHT);
    TextUtil.drawText(graphics, this.title, x + 20, y, 10241037, Graphics.VCENTER | Graphics.LEFT);
    y -= 7;
    // Slot count is max(maxHearts, filledHearts), so more filled than max still shows every filled
    // heart.
    byte hearts = this.maxHearts > this.filledHearts ? this.maxHearts : this.filledHearts;
    // With x 0, width 200 and 4 slots, hearts start at 200 - 5 - 80 = 115 and step by 20.
    int heartX = x + width - 5 - hearts * 20;
    int j;
    for (j = 0; j < this.filledHearts; j++) {
      // Filled hearts take the starImage cell at source y 13, empty ones the cell at y 0.
      graphics.drawRegion(GameAssets.instance.starImage, 0, 13, 13, 13, 0, heartX, y, Graphics.TOP | Graphics.LEFT);
      heartX += 20;
    }
    for (j = this.filledHearts; j < hearts; j++) {
      graphics.drawRegion(GameAssets.instance.starImage, 0, 0, 13, 13, 0, heartX, y, Graphics.TOP | Graphics.LEFT);
      heartX += 20;
    }
    if (this.locked) graphics.drawRegion(GameAssets.instance.glowImage, 0, 0, 9, 11, 0, width + 5, y - 6, Graphics.TOP | Graphics.LEFT);
    if (this.count > 0) TextUtil.drawText(graphics, new StringBuffer(String.valueOf(this.count)).toString(), width + 5, y + 13, 10241037, Graphics.TOP | Graphics.RIGHT);
  }
}
