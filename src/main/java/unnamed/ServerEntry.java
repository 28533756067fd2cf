/*
 * A server list row that draws only its label, 10 pixels in and centred 18 pixels below the slot
 * top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ServerEntry extends InfoBox
{

  public String address;

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
    TextUtil.drawText(graphics, label, x + 10, y + 18, 10241037, Graphics.VCENTER | Graphics.LEFT);
  }
}
