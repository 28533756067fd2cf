package unnamed;

import main.SkyGardenMidlet;

final class LevelUpAction implements Action {
   LevelUpAction(GardenScreen garden, short first, short second, int level) {
      this.garden = garden;
      this.first = first;
      this.second = second;
      this.level = level;
   }

   public final void perform() {
      main.GameScreen.closeDialog();
      SkyGardenMidlet.session.addPending(this.first, 0);
      SkyGardenMidlet.session.addPending(this.second, 1);
      if(SkyGardenMidlet.session.updateLevel(this.level)) {
         GardenScreen.notifyMessage(-9999, "Admin", new StringBuffer("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.session.level).toString(), "");
      }

   }

   private GardenScreen garden;
   private final short first;
   private final short second;
   private final int level;
}
