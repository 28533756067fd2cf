/*
 * Action for showMessage's OK button: it closes the popup and, on the lucky wheel screen with a
 * chosen kind -2 tile, adds that tile's count to money[0].
 */
package main;

import unnamed.Action;
import unnamed.MiniGame;
import unnamed.LuckyWheelScreen;

final class RewardDialogCallback implements Action {
   public final void perform() {
      GameScreen.activePopup = null;
      if(GameScreen.currentScene instanceof LuckyWheelScreen && MiniGame.targetIndex >= 0 && MiniGame.tiles[MiniGame.targetIndex].kind == -2) {
         SkyGardenMidlet.session.money[0] += MiniGame.tiles[MiniGame.targetIndex].count;
      }

   }
}
