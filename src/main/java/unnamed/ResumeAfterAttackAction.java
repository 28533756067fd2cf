/*
 * Sets TieredGardenScreen.activeKind back to -1, shows the hub menu, and closes the dialog that
 * ran this action.
 */
package unnamed;

final class ResumeAfterAttackAction implements Action {
   ResumeAfterAttackAction(DeclineWatchBattleAction warning) {
   };

   public final void perform() {
      TieredGardenScreen.activeKind = -1;
      HubMenu.getInstance().show();
      main.GameScreen.closeDialog();
   }
}
