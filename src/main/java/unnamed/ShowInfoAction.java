package unnamed;

final class ShowInfoAction implements Action {
   ShowInfoAction(GardenScreen garden) {
   };

   public final void perform() {
      if(ListScreen.getInstance().itemCount() > 0) {
         ListScreen.getInstance().release();
         Companion friend;
         if((friend = (Companion)ListScreen.getInstance().selectedItem()) != null) {
            PlayerInfoScreen.getInstance().show(friend);
         } else {
            main.GameScreen.showMessage("Không có thông tin");
         }

      }
   }
}
