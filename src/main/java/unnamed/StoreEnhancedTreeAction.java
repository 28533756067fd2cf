/*
 * Closes the dialog; if the garden still has an item in the slot, queues in the store's pending
 * list a new pot with that item's id, holding a fresh flower of the same id with the given stone,
 * quality and durability, then empties the original pot.
 */
package unnamed;

final class StoreEnhancedTreeAction implements Action {
   StoreEnhancedTreeAction(GardenScreen garden, int slot, PotItem pot, int stoneId, int quality, int durability) {
      this.garden = garden;
      this.slot = slot;
      this.pot = pot;
      this.stoneId = stoneId;
      this.quality = quality;
      this.durability = durability;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      if(this.garden.items != null && this.garden.items[this.slot] != null) {
         PotItem placed;
         (placed = new PotItem(this.garden.items[this.slot].id)).flower = new Flower(this.pot.flower.id);
         placed.flower.setStats(this.stoneId, 1, this.quality, this.durability);
         ItemStore.getInstance().pendingList.addElement(placed);
         // Runs only after the copy is built, because the copy reads pot.flower.id.
         this.pot.clearFlower();
         this.pot.onSecond();
         this.pot.id = -1;
      }
   }

   private GardenScreen garden;
   private final int slot;
   private final PotItem pot;
   private final int stoneId;
   private final int quality;
   private final int durability;
}
