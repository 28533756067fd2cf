package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AvatarItem
  extends OwnedItem
{
  public AvatarInfo info;
  
  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    if (this.info != null) this.info.drawHighlight(graphics, x, y);
  }
  
  public AvatarItem(int id) {
    this.kind = 7;
    this.id = id;
    this.info = ItemStore.getInstance().getAvatar(this.id);
    if (this.info != null) this.label = this.info.label;
  }
}
