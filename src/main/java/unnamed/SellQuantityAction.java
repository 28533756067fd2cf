/*
 * Confirms the quantity dialog. Non-numeric text, or a value of zero or less, shows an error and
 * leaves the dialog open; otherwise it closes the dialog, shows loading and requests the sale by
 * kind and id.
 */
package unnamed;

import main.GameScreen;

final class SellQuantityAction implements Action {
	private final OwnedItem item;

	SellQuantityAction(SellAction sellAction, OwnedItem item) {
		this.item = item;
	}

	public final void perform() {
		int quantity;
		try {
			quantity = Integer.parseInt(GameScreen.inputDialog.input.getText());
		} catch (Exception e) {
			GameScreen.showMessage("Không hợp lệ");
			return;
		}
		if (quantity <= 0) {
			GameScreen.showMessage("Không hợp lệ");
			return;
		}
		GameScreen.closeDialog();
		GameScreen.showLoading("Thế Giới Game Di Động \n www.gameportal.example ");
		PacketSender.getInstance().requestSell(quantity, item.kind,
				item.id);
	}
}
