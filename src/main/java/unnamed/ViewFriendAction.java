/*
 * Releases the list screen and opens the info screen for the selected player. A null selection
 * does nothing.
 */
package unnamed;

final class ViewFriendAction implements Action {
   ViewFriendAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      ListScreen.getInstance().release();
      Player friend;
      if((friend = (Player)ListScreen.getInstance().selectedItem()) != null) {
         PlayerInfoScreen.getInstance().show(friend);
      }

   }
}
