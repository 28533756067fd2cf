package unnamed;

import main.GameCanvas;

final class FindTableAction2 implements Action {
	FindTableAction2(MainMenuAction2 parent) {
	}

	public final void perform() {
		GameCanvas.showMessage("Xin chờ");
		PacketSender.getInstance().sendWorldAndShort(-1);
	}
}
