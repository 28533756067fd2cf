/*
 * Shows a loading indicator and requests the player's own garden by session id. The match scene
 * passed in is not kept.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ReturnHomeListener implements Action {

    ReturnHomeListener(MatchScene owner) {
    }

    public final void perform() {
        GameScreen.showLoading("Chờ");
        PacketSender.getInstance().requestGarden(SkyGardenMidlet.session.id);
    }
}
