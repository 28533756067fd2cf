/*
 * Releases the shared ChoiceDialog instance each time the action is performed.
 */
package unnamed;

final class DismissAction implements Action {
   DismissAction(CardVerifyAction outer) {
   }

   public final void perform() {
      ChoiceDialog.getInstance().release();
   }
}
