/*
 * Action that hides the shared dialog and clears the active popup.
 */
package main;

import unnamed.Action;

final class CloseDialogCallback implements Action {
   public final void perform() {
      GameScreen.closeDialog();
   }
}
