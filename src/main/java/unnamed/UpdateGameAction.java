package unnamed;

import main.GameScreen;

final class UpdateGameAction implements Action {
	UpdateGameAction(MainMenuAction2 parent) {
	}

	public final void perform() {
		GameScreen.showMessage("Thế Giới Game Di Động \n www.mobilegames.example ");
		PacketSender.getInstance().requestReset();
	}
}
