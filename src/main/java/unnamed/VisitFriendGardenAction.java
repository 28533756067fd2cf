/*
 * Requests the garden of the player selected in the list screen. It first releases the list and
 * shows a wait dialog.
 */
package unnamed;

import main.SkyGardenMidlet;

final class VisitFriendGardenAction
	implements Action {
	VisitFriendGardenAction(GardenScreen screen) {
	}

	public final void perform() {
		Player companion;
		if ((companion = (Player) ListScreen.getInstance().selectedItem()) != null) {
			// Picking one's own entry does nothing: there is no message and no request.
			if (companion.id != SkyGardenMidlet.session.id) {
				ListScreen.getInstance().release();
				main.GameScreen.showLoading("Xin chờ");
				PacketSender.getInstance().requestGarden(companion.id);
			}
		} else {
			main.GameScreen.showMessage("Không có bạn bè");
		}
	}
}
