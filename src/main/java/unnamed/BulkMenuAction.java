/*
 * Opens a popup of garden-wide actions for the menu's garden: harvest, water all and pick all
 * coins.
 */
package unnamed;

import java.util.Vector;

final class BulkMenuAction implements Action { BulkMenuAction(FarmMenuAction menu) { this.menu = menu; };

  public final void perform() {
    Vector items;
    (items = new Vector()).addElement(GardenScreen.getHarvestMenu(this.menu.garden));
    items.addElement(GardenScreen.getWaterAllMenu(this.menu.garden));
    items.addElement(GardenScreen.getPickAllCoinsMenu(this.menu.garden));
    // Centred horizontally, 65 pixels above the bottom bar.
    main.GameScreen.popupMenu.show(items, main.GameScreen.centerX, main.GameScreen.screenHeight - main.GameScreen.bottomBarHeight - 65, 32);
  }

  private FarmMenuAction menu;
}
