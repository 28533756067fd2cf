package unnamed;

import main.GameScreen;

final class ChangeAction implements Action {
	private final int index;

	ChangeAction(GameMessageHandler outer, int index) {
		this.index = index;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteAndText(this.index, GameScreen.soundPlayer.panel.getText());
		GameScreen.closeDialog();
	}
}
