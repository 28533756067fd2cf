/*
 * Pairs an inventory fertilizer id with its template from the item store. When the store has no
 * template, the label is not taken from it and drawHighlight draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// a fertiliser stack in the inventory (kind 5)
public final class FertilizerItem extends OwnedItem
{
  public Fertilizer template;

  public FertilizerItem(int id) {
    this.kind = 5;
    this.id = id;
    this.template = ItemStore.getInstance().getFertilizer(id);
    if (this.template != null) this.label = this.template.label;
  }

  public final void drawHighlight(Graphics graphics, int x, int y) {
    if (this.template != null) this.template.drawHighlight(graphics, x, y);
  }
}
