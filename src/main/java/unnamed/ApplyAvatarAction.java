/*
 * Applies the chosen avatar to the session, then sends the session tag and the avatar id now set,
 * and closes the dialog.
 */
package unnamed;

import main.SkyGardenMidlet;

final class ApplyAvatarAction
	implements Action {
	private final Drawable friend;

	ApplyAvatarAction(GardenScreen screen, Drawable friend) {
		this.friend = friend;
	}

	public final void perform() {
		SkyGardenMidlet.session.setAvatar(this.friend.id);
		PacketSender.getInstance().changeAvatar(SkyGardenMidlet.session.tag, SkyGardenMidlet.session.avatarId);
		main.GameScreen.closeDialog();
	}
}
