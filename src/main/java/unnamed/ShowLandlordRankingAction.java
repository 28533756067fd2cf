/*
 * Switches the garden's ranking to tab 1, doing nothing if tab 1 is current; an uncached ranking
 * clears the list, shows a wait dialog and is requested.
 */
package unnamed;

final class ShowLandlordRankingAction implements Action {
   ShowLandlordRankingAction(RankingMenuAction menu) {
      this.menu = menu;
   };

   public final void perform() {
      if(this.menu.garden.tabIndex != 1) {
         if(ItemStore.getInstance().landRanking == null) {
            ListScreen.getInstance().release();
            main.GameScreen.showLoading("Xin chờ");
            // Set before the request, since the request reads tabIndex.
            this.menu.garden.tabIndex = 1;
            PacketSender.getInstance().requestList(this.menu.garden.tabIndex);
         } else {
            this.menu.garden.showRankList(ItemStore.getInstance().landRanking);
         }
      }

   }

   private RankingMenuAction menu;
}
