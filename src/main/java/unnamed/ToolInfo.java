package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ToolInfo
  extends InfoBox
{
  public short usageDays;
  
  public ToolInfo()
  {
    this.sprite = new SpriteRef();
  }
  
  public final void drawDetails(Graphics graphics, int x, int y, int width, int height)
  {
  }
  
  public final void buildTooltip()
  {
    if (this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }
    this.lines = new Vector();
    this.lines.addElement(this.label);
    if (this.offsets[0] > 0) this.lines.addElement(new StringBuffer("Gold ").append(this.offsets[0]).toString());
    if (this.offsets[1] > 0) this.lines.addElement(new StringBuffer("Dina ").append(this.offsets[1]).toString());
    if (this.usageDays > 0) this.lines.addElement(new StringBuffer("Sử dụng trong ").append(this.usageDays).append(" ngày").toString());
    int i = -999;
    int j = this.lines.size();
    for (int k = 0; k < j; k++) {
      String str;
      int m;
      if ((m = TextUtil.metrics.width(str = (String)this.lines.elementAt(k))) > i) {
        i = m;
      }
    }
    this.tipWidth = (i + 20);
    this.tipHeight = 70;
  }
}
