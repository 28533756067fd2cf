/*
 * Opens the shared input dialog for a quantity. Its confirm action reads the value and uses this
 * garden's gift item.
 */
package unnamed;

final class InputQuantityAction implements Action {
   InputQuantityAction(GardenScreen garden) {
      this.garden = garden;
   }

   public final void perform() {
      main.GameScreen.inputDialog.open("Nhập vào số lượng", new ConfirmQuantityAction(this), 1);
      main.GameScreen.inputDialog.onShow();
   }

   final GardenScreen garden;
}
