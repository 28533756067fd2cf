package unnamed;

final class SetModeAction implements Action {
   SetModeAction(GardenScreen garden) {
   };

   public final void perform() {
      PacketSender.getInstance().sendByteOnlyG(1);
   }
}
