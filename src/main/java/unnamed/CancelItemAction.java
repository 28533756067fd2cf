package unnamed;

import main.GameScreen;

final class CancelItemAction implements Action {
	CancelItemAction(GameMessageHandler outer) {
	}

	public final void perform() {
		PacketSender.getInstance().sendByteB((byte)2);
		GameScreen.closeDialog();
	}
}
