/*
 * Reads the typed Dina amount and requests the exchange only when it lies between 1 and the
 * player's money[1]. Non-numeric input falls into the catch and shows an invalid-input message.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ExchangeDinaConfirmAction implements Action {
	ExchangeDinaConfirmAction(ExchangeDinaAction parent) {
	}

	public final void perform() {
		try {
			int amount = Integer.parseInt(GameScreen.inputDialog.input.getText());
			// For example, with 50 in money[1], 50 is sent while 0 and 51 are refused. The dialog
			// closes only after a request is sent.
			if (amount > 0 && amount <= ((Player) SkyGardenMidlet.session).money[1]) {
				PacketSender.getInstance().requestDinaExchange(amount);
				GameScreen.closeDialog();
			} else {
				GameScreen.showMessage("Không thể đối quá số dina bạn có");
			}
		} catch (Exception e) {
			GameScreen.showMessage("Không hợp lệ");
		}
	}
}
