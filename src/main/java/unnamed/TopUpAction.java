/*
 * Sends the referral code as a text packet and shows a wait message.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class TopUpAction implements Action {
	public final void perform() {
		PacketSender.getInstance().sendText(SkyGardenMidlet.referralCode);
		GameScreen.showLoading("Xin chờ");
	}
}
