/*
 * Asks the player to confirm destroying the selected pot, but only when the selection lies below
 * slotCount and that slot holds a pot (non-negative id).
 */
package unnamed;

import main.GameScreen;

final class DestroyAction implements Action {

   final GuardGardenScreen screen;


   DestroyAction(GuardGardenScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      if(this.screen.selectedIndex < this.screen.slotCount && this.screen.slots[this.screen.selectedIndex].id >= 0) {
         GameScreen.showConfirm("Bạn có thực sự muốn hủy chậu này không ?", new DestroyConfirmAction(this));
      }
   }
}
