package unnamed;

final class ReturnAction implements Action {

   ReturnAction(RoomPanel panel) {}

   public final void execute() {
      PacketSender.getInstance().sendShortOnlyK(GameTableScreen.roomId);
   }
}
