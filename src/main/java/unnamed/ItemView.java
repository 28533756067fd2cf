package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemView
  extends ItemView2
{
  public ToolInfo info;
  
  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    if (this.info != null) this.info.drawHighlight(graphics, x, y);
  }
  
  public ItemView(int id) {
    this.kind = 7;
    this.id = id;
    this.info = ItemStore.getInstance().getAvatar(this.id);
    if (this.info != null) this.label = this.info.label;
  }
}
