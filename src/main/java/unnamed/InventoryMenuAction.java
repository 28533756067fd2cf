/*
 * Opens the popup menu for the selected pot with Warehouse, Move, Destroy and Info entries,
 * preceded by Enhance while the flower's level is below 5. The menu is centred horizontally, 65
 * pixels above the bottom bar.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class InventoryMenuAction implements Action {

   private GuardGardenScreen screen;


   InventoryMenuAction(GuardGardenScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      Vector items = new Vector();
      if(this.screen.slots[this.screen.selectedIndex].flower.level < 5) {
         items.addElement(this.screen.menuEnhance);
      }
      items.addElement(this.screen.menuWarehouse);
      items.addElement(this.screen.menuMove);
      items.addElement(this.screen.menuDestroy);
      items.addElement(this.screen.menuInfo);
      GameScreen.popupMenu.show(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
   }
}
