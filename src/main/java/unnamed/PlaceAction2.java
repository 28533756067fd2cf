package unnamed;

import main.GameScreen;

final class PlaceAction2 implements Action {
	private final int position;

	PlaceAction2(GameMessageHandler outer, int position) {
		this.position = position;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteOneValue(this.position);
		GameScreen.closeDialog();
	}
}
