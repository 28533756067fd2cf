/*
 * Shows one fixed text message through GameScreen.showMessage when performed.
 */
package unnamed;

import main.GameScreen;

final class SendFailureAction implements Action {
	SendFailureAction(CardVerifyAction outer) {
	}

	public final void perform() {
		GameScreen.showMessage("Gửi tin nhắn thất bại");
	}
}
