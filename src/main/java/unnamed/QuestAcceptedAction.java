/*
 * Runs when a quest is accepted. It takes the gold and dina cost from the session's pending
 * amounts (currencies 0 and 1). It then clears the reward screen's centre command and sets its
 * left command to the garden's rescue menu before closing the dialog.
 */
package unnamed;

import main.SkyGardenMidlet;

final class QuestAcceptedAction implements Action {
   QuestAcceptedAction(GardenScreen garden, int gold, int dina) {
      this.garden = garden;
      this.gold = gold;
      this.dina = dina;
   }

   public final void perform() {
      SkyGardenMidlet.session.subtractPending(this.gold, 0);
      SkyGardenMidlet.session.subtractPending(this.dina, 1);
      RewardScreen.getInstance().centerCommand = null;
      RewardScreen.getInstance().leftCommand = GardenScreen.getRescueMenu(this.garden);
      main.GameScreen.closeDialog();
   }

   private GardenScreen garden;
   private final int gold;
   private final int dina;
}
