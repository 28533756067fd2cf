package unnamed;

final class ResumeAfterAttackAction implements Action {
   ResumeAfterAttackAction(AttackWarningAction warning) {
   };

   public final void perform() {
      TieredGardenScreen.currency = -1;
      HubMenu.getInstance().show();
      main.GameScreen.closeDialog();
   }
}
