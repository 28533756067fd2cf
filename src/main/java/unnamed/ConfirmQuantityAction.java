/*
 * Reads a quantity from the shared input dialog and sends the garden's gift item to the player
 * selected in the list screen.
 */
package unnamed;

final class ConfirmQuantityAction implements Action {
   ConfirmQuantityAction(InputQuantityAction action) {
      this.action = action;
   }

   public final void perform() {
      try {
         int quantity = Integer.parseInt(main.GameScreen.inputDialog.input.getText().trim());
         Drawable friend = (Player)ListScreen.getInstance().selectedItem();
         PacketSender.getInstance().sendGift(friend.id, this.action.garden.giftItem.kind, this.action.garden.giftItem.id, quantity);
         main.GameScreen.closeDialog();
      } catch (Exception e) {
         main.GameScreen.showMessage("Không hợp lệ");
      }

   }

   private InputQuantityAction action;
}
