/*
 * Pays a quest fee in Gold: closes the fee dialog, then accepts the quest only if the session
 * holds enough.
 */
package unnamed;

import main.SkyGardenMidlet;

final class AcceptQuestForGoldAction implements Action {
   AcceptQuestForGoldAction(AcceptQuestAction menu, int gold) {
      this.gold = gold;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      // Index 0 of the session money is compared against the Gold fee.
      if(SkyGardenMidlet.session.money[0] < this.gold) {
         main.GameScreen.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().acceptQuest();
      }

   }

   private final int gold;
}
