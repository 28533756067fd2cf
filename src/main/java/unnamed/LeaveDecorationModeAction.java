/*
 * Returns the garden screen from decoration moving to its normal state: first page, moveMode off,
 * and the standard menu, choose and function commands restored.
 */
package unnamed;

final class LeaveDecorationModeAction implements Action {
   LeaveDecorationModeAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.currentPage = 0;
      this.owner.leftCommand = GardenScreen.getMenuCommand(this.owner);
      this.owner.rightCommand = GardenScreen.getChooseCommand(this.owner);
      this.owner.moveMode = false;
      this.owner.centerCommand = GardenScreen.getFunctionMenu(this.owner);
   }

   private GardenScreen owner;
}
