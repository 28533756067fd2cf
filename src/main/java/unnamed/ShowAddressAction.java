package unnamed;

final class ShowAddressAction implements Action {
   ShowAddressAction(PlayerMenuAction menu) {
      this.menu = menu;
   };

   public final void perform() {
      if(this.menu.garden.tabIndex != 1) {
         if(ItemStore.getInstance().ownerRanking == null) {
            ListScreen.getInstance().release();
            main.GameScreen.showWaiting("Xin chờ");
            this.menu.garden.tabIndex = 1;
            PacketSender.getInstance().requestList(this.menu.garden.tabIndex);
         } else {
            this.menu.garden.showRanking(ItemStore.getInstance().ownerRanking);
         }
      }

   }

   private PlayerMenuAction menu;
}
