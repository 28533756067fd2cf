package unnamed;

import main.GameCanvas;

final class UpdateGameAction implements Action {
	UpdateGameAction(MainMenuAction2 parent) {
	}

	public final void perform() {
		GameCanvas.showMessage("Thế Giới Game Di Động \n www.mobilegames.example ");
		PacketSender.getInstance().requestReset();
	}
}
