/*
 * Leaves the table list by stopping the shared list scroller and requesting the room list.
 */
package unnamed;

final class ExitAction implements Action {

   private GameTableListScreen menu;


   ExitAction(GameTableListScreen menu) {
      this.menu = menu;
   }

   public final void perform() {
      GameTableListScreen.releaseResources();
   }
}
