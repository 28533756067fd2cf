/*
 * Inventory entry of kind 4 that looks up its worm template by id and copies the template's label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// a worm stack in the inventory (kind 4)
public final class WormItem extends OwnedItem
{
  public Worm template;

  public WormItem(int id) {
    this.kind = 4;
    this.id = id;
    this.template = ItemStore.getInstance().getWorm(id);
    // A missing template leaves the label unset, and drawHighlight then draws nothing.
    if (this.template != null) this.label = this.template.label;
  }

  public final void drawHighlight(Graphics graphics, int x, int y) {
    if (this.template != null) this.template.drawHighlight(graphics, x, y);
  }
}
