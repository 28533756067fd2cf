/*
 * Pays a quest fee in Dina: closes the fee dialog, then accepts the quest only if the session
 * holds enough.
 */
package unnamed;

import main.SkyGardenMidlet;

final class AcceptQuestForDinaAction implements Action {
   AcceptQuestForDinaAction(AcceptQuestAction menu, int dina) {
      this.dina = dina;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      // Index 1 of the session money is compared against the Dina fee.
      if(SkyGardenMidlet.session.money[1] < this.dina) {
         main.GameScreen.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().acceptQuest();
      }

   }

   private final int dina;
}
