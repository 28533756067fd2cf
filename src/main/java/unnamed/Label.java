/*
 * Pairs a display text with a primary and an optional secondary Action. secondary stays null
 * unless the three-argument constructor supplies one, and drawing renders only the text,
 * vertically centred.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Label
{
  public String text;
  public Action primary;
  public Action secondary = null;
  

  public Label(String text, Action primary)
  {
    this.text = text;
    this.primary = primary;
  }
  
  public Label(String text, Action primary, Action secondary) {
    this.text = text;
    this.primary = primary;
    this.secondary = secondary;
  }
  
  public void draw(Graphics graphics, int x, int y) {
    TextUtil.drawText(graphics, this.text, x, y, 10241037, Graphics.VCENTER);
  }
}
