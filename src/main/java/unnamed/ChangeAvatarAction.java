package unnamed;

import main.GameCanvas;

final class ChangeAvatarAction implements Action {
	final ProfileScreen screen;

	ChangeAvatarAction(ProfileScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new AvatarConfirmAction(this));
	}
}
