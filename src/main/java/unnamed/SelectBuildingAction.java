package unnamed;

final class SelectBuildingAction implements Action {
   SelectBuildingAction(BuildListAction action, int buildingId) {
      this.action = action;
      this.buildingId = buildingId;
   }

   public final void perform() {
      if(main.GameScreen.currentScene instanceof GardenScreen) {
         PacketSender.getInstance().useItem(this.action.garden.selectedIndices[0], this.buildingId, (short)0);
      } else {
         PacketSender.getInstance().useItem(InventoryScreen.getInstance().selectedIndex, this.buildingId, (short)1);
      }

   }

   private BuildListAction action;
   private final int buildingId;
}
