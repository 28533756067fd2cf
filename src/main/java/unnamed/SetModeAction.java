package unnamed;

final class SetModeAction implements Action {
   SetModeAction(GardenScreen garden) {
   };

   public final void perform() {
      PacketSender.getInstance().setMode(1);
   }
}
