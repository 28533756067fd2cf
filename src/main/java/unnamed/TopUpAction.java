package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class TopUpAction implements Action {
	public final void perform() {
		PacketSender.getInstance().sendText(SkyGardenMidlet.referralCode);
		GameCanvas.showLoading("Xin chờ");
	}
}
