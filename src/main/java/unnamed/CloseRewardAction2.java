package unnamed;

final class CloseRewardAction2 implements Action {
   CloseRewardAction2(RewardMenuAction menu) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
   }
}
