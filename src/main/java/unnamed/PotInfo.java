/*
 * Describes one kind of pot: its stat fields, a block of text lines for an info box, and how its
 * icon is drawn. buildInfo fills lines and sets textWidth and textHeight, so it must run before
 * that text is shown.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotInfo extends InfoBox
{

  public byte category;
  public short minDamage;
  public short maxDamage;
  public short speed;
  public short developmentReduction;
  public short expBonus;
  public short goldBonus;
  public int durability;
  public short hp;
  public short range;

  public PotInfo()
  {
    iconSprite = new SpriteRef();
  }

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }

  public final void buildInfo()
  {
    // Discards any earlier lines so that repeated calls rebuild the text instead of appending to
    // it.
    if (lines != null) {
      lines.removeAllElements();
      lines = null;
    }
    lines = new Vector();
    lines.addElement(label);
    // The price line lists gold and then dina, each only when positive. If both are zero an empty
    // line is still added.
    String str = "";

    if (money[0] > 0) {
      str = new StringBuffer(String.valueOf(str)).append("Gold ").append(money[0]).toString();
    }
    if (money[1] > 0) {
      str = new StringBuffer(String.valueOf(str)).append(" Dina ").append(money[1]).toString();
    }
    lines.addElement(str);
    lines.addElement(
      new StringBuffer("Giảm ").append(developmentReduction).append("% Phát triển").toString());
    lines.addElement(
      new StringBuffer("Tăng ").append(expBonus).append("% Kinh nghiệm").toString());
    lines.addElement(
      new StringBuffer("Tăng ").append(goldBonus).append("% Gold").toString());
    lines.addElement(new StringBuffer("Máu: ").append(hp).toString());
    // Box width is the widest line plus 20 pixels of padding. Height stays fixed at 85 whatever
    // the line count.
    int maxWidth = -999;
    int size = lines.size();
    for (int k = 0; k < size; k++) {
      String line = (String)lines.elementAt(k);
      int width;
      if ((width = TextUtil.font.width(line)) > maxWidth) maxWidth = width;
    }
    textWidth = (maxWidth + 20);
    textHeight = 85;
  }

  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    // Spare space is the absolute difference between icon size and grid cell, so icons larger or
    // smaller than the cell are both offset by half of it.
    int spareWidth = Math.abs(this.iconSprite.width - ItemGridScreen.cellSize);
    int spareHeight = Math.abs(this.iconSprite.height - ItemGridScreen.cellSize);
    graphics.drawImage(GameAssets.instance.titleImage, x + ItemGridScreen.cellSize / 2, y + spareHeight, Graphics.TOP | Graphics.HCENTER);
    this.iconSprite.drawAt(graphics, x + spareWidth / 2, y + spareHeight / 2, 0);
  }
}
