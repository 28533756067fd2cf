package unnamed;

import main.SkyGardenMidlet;

final class RestoreAction implements Action {
   RestoreAction(GardenScreen garden, int first, int second) {
      this.garden = garden;
      this.first = first;
      this.second = second;
   }

   public final void perform() {
      SkyGardenMidlet.session.subtractPending(this.first, 0);
      SkyGardenMidlet.session.subtractPending(this.second, 1);
      RewardScreen.getInstance().rightCommand = null;
      RewardScreen.getInstance().leftCommand = GardenScreen.getRescueMenu(this.garden);
      main.GameScreen.closeDialog();
   }

   private GardenScreen garden;
   private final int first;
   private final int second;
}
