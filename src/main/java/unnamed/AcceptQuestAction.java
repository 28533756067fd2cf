/*
 * Accepts a quest: a free quest is accepted at once, otherwise a dialog offers one button per
 * currency with a positive fee, plus a close button.
 */
package unnamed;

import java.util.Vector;

final class AcceptQuestAction implements Action {
   AcceptQuestAction(GardenScreen garden, int gold, int dina) {
      this.gold = gold;
      this.dina = dina;
   };

   public final void perform() {
      // Both fees zero means no cost, so no choice is shown.
      if(this.gold == 0 && this.dina == 0) {
         PacketSender.getInstance().acceptQuest();
      } else {
         Vector menu = new Vector();
         // For example gold 50 and dina 0 gives a menu with just "50 Gold" and "Đóng".
         if(this.gold > 0) {
            menu.addElement(new Label(new StringBuffer(String.valueOf(this.gold)).append(" Gold").toString(), new AcceptQuestForGoldAction(this, this.gold)));
         }

         if(this.dina > 0) {
            menu.addElement(new Label(new StringBuffer(String.valueOf(this.dina)).append(" Dina").toString(), new AcceptQuestForDinaAction(this, this.dina)));
         }

         menu.addElement(new Label("Đóng", new CloseQuestFeeMenuAction(this)));
         main.GameScreen.showMessageWithButtons("Nhận nhiệm vụ", menu);
      }

   }

   private final int gold;
   private final int dina;
}
