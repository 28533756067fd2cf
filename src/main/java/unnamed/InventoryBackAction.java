/*
 * Back command of the guard garden: while the info box is showing for a held pot it only hides it;
 * otherwise it deactivates the popup menu and list scroller and shows the hub menu.
 */
package unnamed;

import main.GameScreen;

final class InventoryBackAction implements Action {

   private GuardGardenScreen screen;


   InventoryBackAction(GuardGardenScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      if(this.screen.showInfo && this.screen.slotCount > 0 && this.screen.selectedIndex < this.screen.slotCount && this.screen.slots[this.screen.selectedIndex].id >= 0) {
         this.screen.showInfo = !this.screen.showInfo;
      } else {
         GameScreen.popupMenu.active = false;
         GameScreen.listScroller.active = false;
         HubMenu.getInstance().show();
      }
   }
}
