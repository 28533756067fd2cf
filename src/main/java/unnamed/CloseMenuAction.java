/*
 * Closes the ranking list: sets the garden's tabIndex back to -1, then releases the list screen.
 */
package unnamed;

final class CloseMenuAction implements Action {
   CloseMenuAction(RankingMenuAction menu) {
   };

   public final void perform() {
      if(GardenScreen.getInstance().tabIndex != -1) {
         GardenScreen.getInstance().tabIndex = -1;
      }

      ListScreen.getInstance().release();
   }
}
