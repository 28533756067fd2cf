/*
 * Opens a dialog with the info box and a description: stone id 68 picks descriptions[1], any other
 * id descriptions[0]; CloseMessageAction closes it.
 */
package unnamed;

final class ShowStoneInfoAction implements Action {
   ShowStoneInfoAction(EnhanceStoneMenuAction menu, int stoneId, InfoBox info) {
      this.stoneId = stoneId;
      this.info = info;
   }

   public final void perform() {
      main.GameScreen.showDialogWithCallbacks(GameAssets.descriptions[this.stoneId == 68?1:0], new CloseMessageAction(this), this.info, null);
   }

   private final int stoneId;
   private final InfoBox info;
}
