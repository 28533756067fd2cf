package unnamed;

final class CloseMessageAction implements Action {
   CloseMessageAction(ShowBuildingInfoAction infoAction) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
   }
}
