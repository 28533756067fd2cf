/*
 * Shows a loading message, then requests the player's own garden using the session's id.
 */
package unnamed;

import main.SkyGardenMidlet;

final class GoHomeAction implements Action {
	GoHomeAction(GardenScreen view) {
	}

	public final void perform() {
		main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobile-games.example ");
		PacketSender.getInstance().requestGarden(SkyGardenMidlet.session.id);
	}
}
