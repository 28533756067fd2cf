/*
 * Releases the shared choice dialog.
 */
package unnamed;

final class ClosePasswordFormAction implements Action {
   ClosePasswordFormAction(GardenScreen garden) {
   };

   public final void perform() {
      ChoiceDialog.getInstance().release();
   }
}
