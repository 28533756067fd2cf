/*
 * Takes label and highlight from the special-item template found by id at construction; with no
 * template the label is left as is and no highlight is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// a special-item stack in the inventory (kind 8)
public final class SpecialItemStack extends OwnedItem
{
  public SpecialItemInfo template;

  public SpecialItemStack(int id) {
    this.kind = 8;
    this.id = id;
    this.template = ItemStore.getInstance().getSpecialItem(id);
    if (this.template != null) this.label = this.template.label;
  }

  public final void drawHighlight(Graphics graphics, int x, int y) {
    if (this.template != null) this.template.drawHighlight(graphics, x, y);
  }
}
