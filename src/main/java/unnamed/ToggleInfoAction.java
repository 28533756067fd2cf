/*
 * Flips the guard garden's info flag, which paintContent uses to show or hide the selected pot's
 * stats box.
 */
package unnamed;

final class ToggleInfoAction implements Action {

   private GuardGardenScreen screen;


   ToggleInfoAction(GuardGardenScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.showInfo = !this.screen.showInfo;
   }
}
