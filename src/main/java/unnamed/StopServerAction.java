package unnamed;

final class StopServerAction implements Action {
   StopServerAction(FarmMenuAction menu) {
   };

   public final void perform() {
      PacketSender.getInstance().requestCloudLayer(false);
   }
}
