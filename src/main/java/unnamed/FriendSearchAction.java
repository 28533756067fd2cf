/*
 * Closes the list screen first, then opens the name prompt for the friend search.
 */
package unnamed;

final class FriendSearchAction implements Action {
   FriendSearchAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      ListScreen.getInstance().release();
      FriendSearchPrompt.getInstance().open();
   }
}
