/*
 * Holds an avatar's details for info displays; buildInfo lists its name, each positive price on
 * its own line and the usage period when it is above zero, then sizes the box to the widest line
 * plus 20 pixels, at a fixed 70 high.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AvatarInfo
  extends InfoBox
{
  public short usageDays;
  
  public AvatarInfo()
  {
  }
  
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }
  
  public final void buildInfo()
  {
    // Clears lines from an earlier call so rebuilding never duplicates them.
    if (this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }
    this.lines = new Vector();
    this.lines.addElement(this.label);
    if (this.money[0] > 0) this.lines.addElement(new StringBuffer("Gold ").append(this.money[0]).toString());
    if (this.money[1] > 0) this.lines.addElement(new StringBuffer("Dina ").append(this.money[1]).toString());
    if (this.usageDays > 0) this.lines.addElement(new StringBuffer("Sử dụng trong ").append(this.usageDays).append(" ngày").toString());
    int maxWidth = -999;
    int size = this.lines.size();
    for (int k = 0; k < size; k++) {
      int width;
      if ((width = TextUtil.font.width((String)this.lines.elementAt(k))) > maxWidth) {
        maxWidth = width;
      }
    }
    this.textWidth = (maxWidth + 20);
    this.textHeight = 70;
  }
}
