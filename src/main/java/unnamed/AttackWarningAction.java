package unnamed;

final class AttackWarningAction implements Action {
   AttackWarningAction(GameMessageHandler handler) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
      PetMenu.active = true;
      if(GardenScene.lastMode == 1 && !(main.GameScreen.currentScene instanceof MatchScene) || AvatarShopScreen.currency == 0) {
         main.GameScreen.showInfo("Vườn bạn bị tấn công!\n Chuyển qua khu khác", new ResumeAfterAttackAction(this));
      }

   }
}
