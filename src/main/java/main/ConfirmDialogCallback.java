/*
 * Action that clears the active popup but leaves the dialog's visible flag as it is.
 */
package main;

import unnamed.Action;

final class ConfirmDialogCallback implements Action {
   public final void perform() {
      GameScreen.activePopup = null;
   }
}
