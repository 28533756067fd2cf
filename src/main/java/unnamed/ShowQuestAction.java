/*
 * Shows a loading dialog and asks the server for the quest list.
 */
package unnamed;

final class ShowQuestAction implements Action {
   ShowQuestAction(OpenMainMenuAction menu) {
   };

   public final void perform() {
      main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
      PacketSender.getInstance().requestQuests();
   }
}
