/*
 * Sends the enhance request for the chosen stone. In the garden it uses the first selected pot and
 * flag 0; anywhere else it uses the guard garden's selected slot and flag 1.
 */
package unnamed;

final class EnhanceWithStoneAction implements Action {
   EnhanceWithStoneAction(EnhanceStoneMenuAction menu, int stoneId) {
      this.menu = menu;
      this.stoneId = stoneId;
   }

   public final void perform() {
      if(main.GameScreen.currentScene instanceof GardenScreen) {
         PacketSender.getInstance().requestEnhance(this.menu.garden.selectedIndices[0], this.stoneId, (short)0);
      } else {
         PacketSender.getInstance().requestEnhance(GuardGardenScreen.getInstance().selectedIndex, this.stoneId, (short)1);
      }

   }

   private EnhanceStoneMenuAction menu;
   private final int stoneId;
}
