package unnamed;

final class SetModeAction implements Action {
   SetModeAction(GardenScreen garden) {
   };

   public final void run() {
      PacketSender.getInstance().setMode(1);
   }
}
