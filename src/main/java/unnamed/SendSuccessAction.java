/*
 * Shows its own fixed text message through GameScreen.showMessage when performed.
 */
package unnamed;

import main.GameScreen;

final class SendSuccessAction implements Action {
	SendSuccessAction(CardVerifyAction outer) {
	}

	public final void perform() {
		GameScreen.showMessage("Gửi tin nhắn thành công");
	}
}
