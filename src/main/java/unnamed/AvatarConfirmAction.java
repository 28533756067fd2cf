/*
 * Runs once the avatar change is confirmed. It sets needsRefresh on the profile, closes the
 * profile screen and the dialog, then calls openWarehouse(6) on the garden screen.
 */
package unnamed;

import main.GameScreen;

final class AvatarConfirmAction implements Action {
	private ChangeAvatarAction parent;

	AvatarConfirmAction(ChangeAvatarAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.screen.needsRefresh = true;
		this.parent.screen.closeScreen();
		GameScreen.closeDialog();
		GardenScreen.getInstance().openWarehouse(6);
	}
}
