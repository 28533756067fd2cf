/*
 * Asks the server for a new cloud layer with argument 1.
 */
package unnamed;

final class BuyGardenGemAction implements Action {
   BuyGardenGemAction(GardenScreen garden) {
   };

   public final void perform() {
      PacketSender.getInstance().requestNewCloudLayer(1);
   }
}
