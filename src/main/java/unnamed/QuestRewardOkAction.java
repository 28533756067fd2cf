/*
 * Confirms a quest reward. It closes the dialog first, then adds gold and dina to the pending
 * balances. When session.updateLevel returns true for the given level, it also posts an Admin
 * message congratulating the player and showing the session's new level.
 */
package unnamed;

import main.SkyGardenMidlet;

final class QuestRewardOkAction implements Action {
   QuestRewardOkAction(GardenScreen garden, short gold, short dina, int level) {
      this.garden = garden;
      this.gold = gold;
      this.dina = dina;
      this.level = level;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      SkyGardenMidlet.session.addPending(this.gold, 0);
      SkyGardenMidlet.session.addPending(this.dina, 1);
      if(SkyGardenMidlet.session.updateLevel(this.level)) {
         GardenScreen.notifyMessage(-9999, "Admin", new StringBuffer("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.session.level).toString(), "");
      }

   }

   private GardenScreen garden;
   private final short gold;
   private final short dina;
   private final int level;
}
