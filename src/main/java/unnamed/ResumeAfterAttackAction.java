package unnamed;

final class ResumeAfterAttackAction implements Action {
   ResumeAfterAttackAction(AttackWarningAction warning) {
   };

   public final void perform() {
      AvatarShopScreen.currency = -1;
      PetMenu.getInstance().show();
      main.GameScreen.closeDialog();
   }
}
