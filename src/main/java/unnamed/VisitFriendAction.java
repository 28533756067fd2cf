package unnamed;

import main.SkyGardenMidlet;

final class VisitFriendAction
	implements Action {
	private final Drawable friend;

	VisitFriendAction(GardenScreen screen, Drawable friend) {
		this.friend = friend;
	}

	public final void perform() {
		SkyGardenMidlet.session.setFriendId(((ItemView2) this.friend).id);
		PacketSender.getInstance().sendPairShorts(SkyGardenMidlet.session.gardenId, SkyGardenMidlet.session.player.id);
		main.GameScreen.closeDialog();
	}
}
