/*
 * Leaves the overlay when the item grid is active; otherwise calls the garden's chooseItem.
 */
package unnamed;

final class ChooseWarehouseItemAction implements Action { ChooseWarehouseItemAction(GardenScreen garden) { this.garden = garden; };

  public final void perform() {
    if (ItemGridScreen.getInstance().active) {
      this.garden.exitOverlay();
    } else {
      this.garden.chooseItem();
    }
  }

  private GardenScreen garden;
}
