package unnamed;

final class ReturnAction implements Action {

   ReturnAction(RoomPanel panel) {}

   public final void perform() {
      PacketSender.getInstance().sendShortOnlyK(GameTableScreen.roomId);
   }
}
