package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ExchangeDinaConfirmAction implements Action {
	ExchangeDinaConfirmAction(ExchangeDinaAction parent) {
	}

	public final void perform() {
		try {
			int amount = Integer.parseInt(GameCanvas.soundPlayer.inputField.getText());
			if (amount > 0 && amount <= ((Companion) SkyGardenMidlet.session).offsets[1]) {
				PacketSender.getInstance().sendIntOnlyM(amount);
				GameCanvas.closeDialog();
			} else {
				GameCanvas.showMessage("Không thể đối quá số dina bạn có");
			}
		} catch (Exception e) {
			GameCanvas.showMessage("Không hợp lệ");
		}
	}
}
