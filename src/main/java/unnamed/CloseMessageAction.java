package unnamed;

final class CloseMessageAction implements Action {
   CloseMessageAction(ShowBuildingInfoAction infoAction) {
   };

   public final void run() {
      main.GameScreen.closeDialog();
   }
}
