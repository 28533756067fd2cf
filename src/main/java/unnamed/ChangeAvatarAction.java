/*
 * Asks the player to confirm going to the avatar store. On accept, AvatarConfirmAction closes the
 * profile and opens the warehouse.
 */
package unnamed;

import main.GameScreen;

final class ChangeAvatarAction implements Action {
	final ProfileScreen screen;

	ChangeAvatarAction(ProfileScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		GameScreen.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new AvatarConfirmAction(this));
	}
}
