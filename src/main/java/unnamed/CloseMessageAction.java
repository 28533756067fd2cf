/*
 * Dialog action that only closes the current game dialog.
 */
package unnamed;

final class CloseMessageAction implements Action {
   CloseMessageAction(ShowStoneInfoAction infoAction) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
   }
}
