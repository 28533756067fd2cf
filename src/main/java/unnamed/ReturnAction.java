package unnamed;

final class ReturnAction implements Action {

   ReturnAction(GameTableScreen panel) {}

   public final void perform() {
      PacketSender.getInstance().sendShortOnlyK(GameTableScreen.roomId);
   }
}
