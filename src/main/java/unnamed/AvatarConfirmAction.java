package unnamed;

import main.GameCanvas;

final class AvatarConfirmAction implements Action {
	private ChangeAvatarAction parent;

	AvatarConfirmAction(ChangeAvatarAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.screen.needsRefresh = true;
		this.parent.screen.closeScreen();
		GameCanvas.closeDialog();
		GardenScreen.getInstance().openShop(6);
	}
}
