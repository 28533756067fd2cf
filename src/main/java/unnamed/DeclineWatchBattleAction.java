/*
 * Closes the dialog and reactivates the hub menu, then may warn that the garden is under attack.
 */
package unnamed;

final class DeclineWatchBattleAction implements Action {
   DeclineWatchBattleAction(GameMessageHandler handler) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
      HubMenu.active = true;
      // Warns when the last garden mode was 1 outside a match scene, or whenever activeKind is 0.
      if(GardenScene.lastMode == 1 && !(main.GameScreen.currentScene instanceof MatchScene) || TieredGardenScreen.activeKind == 0) {
         main.GameScreen.showInfo("Vườn bạn bị tấn công!\n Chuyển qua khu khác", new ResumeAfterAttackAction(this));
      }

   }
}
