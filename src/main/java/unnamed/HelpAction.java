package unnamed;

final class HelpAction implements Action {
   HelpAction(OpenMainMenuAction menu) {
   };

   public final void perform() {
      main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
      PacketSender.getInstance().requestQuests();
   }
}
