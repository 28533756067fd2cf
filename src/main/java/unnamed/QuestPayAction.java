/*
 * Closes the confirm dialog and checks session.money[1] against the price. If the balance is
 * enough, it requests quest completion and releases the reward screen.
 */
package unnamed;

import main.SkyGardenMidlet;

final class QuestPayAction implements Action {
   QuestPayAction(QuestHelpAction helpAction, int dina) {
      this.dina = dina;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      // An equal amount passes: a balance of 50 against a price of 50 proceeds.
      if(SkyGardenMidlet.session.money[1] < this.dina) {
         main.GameScreen.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().completeQuest();
         RewardScreen.getInstance().release();
      }

   }

   private final int dina;
}
