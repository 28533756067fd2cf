/*
 * Action that drops the active popup and leaves the dialog's visible flag unchanged.
 */
package main;

import unnamed.Action;

final class DismissDialogCallback implements Action {
   public final void perform() {
      GameScreen.activePopup = null;
   }
}
