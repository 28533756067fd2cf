package unnamed;

final class ShowLocationAction implements Action {
   ShowLocationAction(PlayerMenuAction menu) {
   };

   public final void perform() {
      ListScreen.getInstance().release();
      main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
      PacketSender.getInstance().requestList(-1);
   }
}
