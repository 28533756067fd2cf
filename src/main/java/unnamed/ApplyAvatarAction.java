package unnamed;

import main.SkyGardenMidlet;

final class ApplyAvatarAction
	implements Action {
	private final Drawable friend;

	ApplyAvatarAction(GardenScreen screen, Drawable friend) {
		this.friend = friend;
	}

	public final void perform() {
		SkyGardenMidlet.session.setKind(this.friend.id);
		PacketSender.getInstance().changeAvatar(SkyGardenMidlet.session.tag, SkyGardenMidlet.session.kindId);
		main.GameScreen.closeDialog();
	}
}
