package unnamed;

final class ShowBuildingInfoAction implements Action {
   ShowBuildingInfoAction(BuildListAction action, int type, InfoBox info) {
      this.type = type;
      this.info = info;
   }

   public final void perform() {
      main.GameScreen.showDialogWithCallbacks(GameAssets.descriptions[this.type == 68?1:0], new CloseMessageAction(this), this.info, null);
   }

   private final int type;
   private final InfoBox info;
}
