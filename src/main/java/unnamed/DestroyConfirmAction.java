/*
 * On confirmation, asks the server to destroy the pot at the screen's selected index, read at this
 * moment, then closes the dialog.
 */
package unnamed;

final class DestroyConfirmAction implements Action {

   private DestroyAction action;


   DestroyConfirmAction(DestroyAction action) {
      this.action = action;
   }

   public final void perform() {
      PacketSender.getInstance().requestGuardDestroy((short)this.action.screen.selectedIndex);
      main.GameScreen.closeDialog();
   }
}
