/*
 * Requests the cloud layer with false; the menu argument is not stored.
 */
package unnamed;

final class LowerCloudLayerAction implements Action {
   LowerCloudLayerAction(FarmMenuAction menu) {
   };

   public final void perform() {
      PacketSender.getInstance().requestCloudLayer(false);
   }
}
