package unnamed;

import main.GameCanvas;

final class ExchangeDinaAction implements Action {
	public final void perform() {
		GameCanvas.soundPlayer.showInput("Số dina muốn đổi", new ExchangeDinaConfirmAction(this), 1);
		GameCanvas.soundPlayer.show();
	}
}
