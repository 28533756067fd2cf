package unnamed;

final class StopServerAction implements Action {
   StopServerAction(FarmMenuAction menu) {
   };

   public final void run() {
      PacketSender.getInstance().requestCloudLayer(false);
   }
}
