/*
 * A quest objective drawn as a list row. parseConfig reads the target count from a comma-separated
 * string whose layout depends on kind. drawSlot paints a rounded box, a progress counter and the
 * label, wrapped when it needs more than one line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuestTask extends OwnedItem
{

  public int progress;

  public final void parseConfig(String config)
  {
    // Kinds 1, 3 and 4 take the count from the second field, kind 2 from the third, and kinds 5 to
    // 7 read the whole string as the count. Any other kind leaves count unchanged, and a
    // non-numeric field throws NumberFormatException.
    switch (kind) {
    case 1:
    case 3:
    case 4:
      String[] parts;
      // leading fields are parsed but not kept
      Integer.parseInt((parts = TextUtil.split(config, ","))[0]);
      count = Integer.parseInt(parts[1]);
      break;
    case 2:
      Integer.parseInt((parts = TextUtil.split(config, ","))[0]);
      Integer.parseInt(parts[1]);
      count = Integer.parseInt(parts[2]);
      break;
    case 5:
    case 6:
    case 7:
      count = Integer.parseInt(config);
    }
  }

  public final void drawHighlight(Graphics graphics, int x, int y)
  {
  }

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
    int textY = y + 18;
    Image banner = GameAssets.instance.bannerImage;

    graphics.setColor(13399842);

    graphics.drawRoundRect(x + 5, textY - 11, 21, 21, 10, 10);
    // Once the objective is complete, a marker panel is drawn and progress is capped at count, so
    // the counter never shows more than the target.
    if (progress >= count) {
      GameAssets.instance.drawMidPanel(graphics, 1, x + 8, y + 10, 0);
      progress = count;
    }

    String progressText = new StringBuffer(String.valueOf(progress)).append(" / ").append(count).toString();
    TextUtil.drawText(graphics, progressText, x + width - 5, textY, 10241037, 16640197, Graphics.VCENTER | Graphics.RIGHT);

    // The label gets whatever width the counter, the banner image and 20 pixels of margin leave.
    // Two or more wrapped lines start 7 pixels higher and step 15 pixels per line.
    int labelWidth = width - TextUtil.font.width(progressText) - 20 - banner.getWidth();
    String[] wrapped;
    if ((wrapped = TextUtil.wrap(label, labelWidth)).length >= 2) {
      textY -= 7;
      for (String line : wrapped) {
        TextUtil.drawText(graphics, line, x + 10 + banner.getWidth(), textY, 
          progress >= count ? 13135156 : 10241037, Graphics.VCENTER | Graphics.LEFT);
        textY += 15;
      }
    } else {
      TextUtil.drawText(graphics, label, x + 10 + banner.getWidth(), textY, 
        progress >= count ? 13135156 : 10241037, Graphics.VCENTER | Graphics.LEFT);
    }
  }

  public final void drawPanel(Graphics graphics, int x, int y)
  {
  }
}
