package unnamed;

final class CloseQuestFeeMenuAction implements Action {
   CloseQuestFeeMenuAction(RewardMenuAction menu) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
   }
}
