package unnamed;

final class ToggleInfoAction implements Action {

   private InventoryScreen screen;


   ToggleInfoAction(InventoryScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.showInfo = !this.screen.showInfo;
   }
}
