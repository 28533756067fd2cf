package unnamed;

import main.SkyGardenMidlet;

final class HomepageAction implements Action {
	HomepageAction(GardenScreen view) {
	}

	public final void perform() {
		main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobile-games.example ");
		PacketSender.getInstance().sendIntValue(SkyGardenMidlet.session.id);
	}
}
