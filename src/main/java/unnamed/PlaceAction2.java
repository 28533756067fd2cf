package unnamed;

import main.GameScreen;

final class PlaceAction2 implements Action {
	private final int actionType;

	PlaceAction2(GameMessageHandler handler, int actionType) {
		this.actionType = actionType;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteOneValue(this.actionType);
		GameScreen.closeDialog();
	}
}
