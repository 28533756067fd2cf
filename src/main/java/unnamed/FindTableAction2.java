package unnamed;

import main.GameScreen;

final class FindTableAction2 implements Action {
	FindTableAction2(MainMenuAction2 parent) {
	}

	public final void perform() {
		GameScreen.showMessage("Xin chờ");
		PacketSender.getInstance().sendWorldAndShort(-1);
	}
}
