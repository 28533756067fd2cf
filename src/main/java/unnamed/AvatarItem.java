/*
 * An owned item of kind 7 whose label and highlight drawing come from the AvatarInfo that
 * ItemStore holds for its id; without one it draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AvatarItem
  extends OwnedItem
{
  public AvatarInfo template;
  
  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    if (this.template != null) this.template.drawHighlight(graphics, x, y);
  }
  
  public AvatarItem(int id) {
    this.kind = 7;
    this.id = id;
    this.template = ItemStore.getInstance().getAvatar(this.id);
    if (this.template != null) this.label = this.template.label;
  }
}
