package unnamed;

final class CloseRewardAction2 implements Action {
   CloseRewardAction2(RewardMenuAction menu) {
   };

   public final void run() {
      main.GameScreen.closeDialog();
   }
}
