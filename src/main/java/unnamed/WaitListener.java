package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class WaitListener implements Action {

    WaitListener(MatchScene owner) {
    }

    public final void perform() {
        GameScreen.showLoading("Chờ");
        PacketSender.getInstance().sendIntValue(SkyGardenMidlet.session.id);
    }
}
