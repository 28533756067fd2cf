package unnamed;

import main.GameScreen;

final class ChangeAction implements Action {
	private final int actionType;

	ChangeAction(GameMessageHandler outer, int actionType) {
		this.actionType = actionType;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteAndText(this.actionType, GameScreen.soundPlayer.panel.getText());
		GameScreen.closeDialog();
	}
}
