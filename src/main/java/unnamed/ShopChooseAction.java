/*
 * Picks what choosing does in the garden: leave the item-grid overlay if it is active, else open
 * the gift list for a special item, else choose the highlighted item.
 */
package unnamed;

final class ShopChooseAction implements Action { ShopChooseAction(GardenScreen garden) { this.garden = garden; };

  public final void perform() {
    if (ItemGridScreen.getInstance().active) {
      this.garden.exitOverlay();
    } else if (GardenScreen.isSpecialItemSelected(this.garden)) {
      ItemGridScreen.getInstance().close();
      this.garden.showGiftList();
    } else {
      this.garden.chooseItem();
    }
  }

  private GardenScreen garden;
}
