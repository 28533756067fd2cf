/*
 * When the list has items, releases the list screen and opens the info screen for the selected
 * player. A null selection shows a no-information message.
 */
package unnamed;

final class ShowInfoAction implements Action {
   ShowInfoAction(GardenScreen garden) {
   };

   public final void perform() {
      if(ListScreen.getInstance().itemCount() > 0) {
         ListScreen.getInstance().release();
         Player friend;
         if((friend = (Player)ListScreen.getInstance().selectedItem()) != null) {
            PlayerInfoScreen.getInstance().show(friend);
         } else {
            main.GameScreen.showMessage("Không có thông tin");
         }

      }
   }
}
