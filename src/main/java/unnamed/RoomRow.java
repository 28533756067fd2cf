/*
 * Draws one room row: its label at the left, then a 10-pixel circle 30 pixels in from the right
 * edge, coloured by colorCode.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RoomRow extends InfoBox
{

  public byte colorCode;
  public int spacing = 0;

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
    int textY = y + 18;

    TextUtil.drawText(graphics, label, x + 2, textY, 10241037, Graphics.VCENTER | Graphics.LEFT);
    // Colours are 0xRRGGBB values: 2 gives green, 1 yellow and 0 red.
    if (colorCode == 2)
      graphics.setColor(65280);
    else if (colorCode == 1)
      graphics.setColor(16776960);
    else if (colorCode == 0) {
      graphics.setColor(16711680);
    }
    graphics.fillRoundRect(x + width - 30, textY - 5, 10, 10, 10, 10);

    graphics.setColor(0);
    graphics.drawRoundRect(x + width - 30, textY - 5, 10, 10, 10, 10);
  }
}
