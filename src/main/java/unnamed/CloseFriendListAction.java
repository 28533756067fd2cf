/*
 * Resets the garden screen's tab index to -1 when it is set, then releases the list screen.
 */
package unnamed;

final class CloseFriendListAction implements Action {
   CloseFriendListAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      if(GardenScreen.getInstance().tabIndex != -1) {
         GardenScreen.getInstance().tabIndex = -1;
      }

      ListScreen.getInstance().release();
   }
}
