/*
 * Clears the shared list screen, shows a loading dialog and requests list -1 from the server.
 */
package unnamed;

final class ShowMyRankAction implements Action {
   ShowMyRankAction(RankingMenuAction menu) {
   };

   public final void perform() {
      ListScreen.getInstance().release();
      main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
      PacketSender.getInstance().requestList(-1);
   }
}
