/*
 * Opens the input dialog for a Dina amount, with ExchangeDinaConfirmAction run on submit.
 */
package unnamed;

import main.GameScreen;

final class ExchangeDinaAction implements Action {
	public final void perform() {
		GameScreen.inputDialog.open("Số dina muốn đổi", new ExchangeDinaConfirmAction(this), 1);
		GameScreen.inputDialog.onShow();
	}
}
