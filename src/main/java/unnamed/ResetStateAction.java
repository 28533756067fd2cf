package unnamed;

final class ResetStateAction implements Action {
   ResetStateAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.mode = 0;
      this.owner.leftCommand = GardenScreen.getChooseCommand(this.owner);
      this.owner.centerCommand = GardenScreen.getMenuCommand(this.owner);
      this.owner.editing = false;
      this.owner.rightCommand = GardenScreen.getFunctionMenu(this.owner);
   }

   private GardenScreen owner;
}
