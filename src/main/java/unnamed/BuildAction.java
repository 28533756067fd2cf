package unnamed;

final class BuildAction implements Action {
   BuildAction(GardenScreen garden, int index, Enemy2 building, int x, int y, int level) {
      this.garden = garden;
      this.index = index;
      this.building = building;
      this.x = x;
      this.y = y;
      this.level = level;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      if(this.garden.items != null && this.garden.items[this.index] != null) {
         Enemy2 placed;
         (placed = new Enemy2(this.garden.items[this.index].id)).status = new Unit(this.building.status.id);
         placed.status.setStats(this.x, 1, this.y, this.level);
         ItemStore.getInstance().pendingList.addElement(placed);
         this.building.clearStatus();
         this.building.reset();
         this.building.id = -1;
      }
   }

   private GardenScreen garden;
   private final int index;
   private final Enemy2 building;
   private final int x;
   private final int y;
   private final int level;
}
