/*
 * Shows the level ranking. If none is cached, it clears the list, shows loading, sets tab 0 and
 * requests that list. Otherwise it shows the cached ranking.
 */
package unnamed;

final class ShowLevelAction implements Action {
   ShowLevelAction(RankingMenuAction menu) {
      this.menu = menu;
   }

   public final void perform() {
      // Nothing happens while tab 0 is already active.
      if(this.menu.garden.tabIndex != 0) {
         if(ItemStore.getInstance().levelRanking == null) {
            ListScreen.getInstance().release();
            main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
            this.menu.garden.tabIndex = 0;
            PacketSender.getInstance().requestList(this.menu.garden.tabIndex);
         } else {
            this.menu.garden.showRankList(ItemStore.getInstance().levelRanking);
         }
      }

   }

   private RankingMenuAction menu;
}
