/*
 * Action whose perform does nothing.
 */
package unnamed;

final class NoOpAction implements Action {
   NoOpAction(GardenScreen garden) {
   };

   public final void perform() {
   }
}
