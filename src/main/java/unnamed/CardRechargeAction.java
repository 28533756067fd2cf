/*
 * Checks the card form and sends it. The serial (field 1) is checked before the card code (field
 * 0), and an empty field shows its own message and stops. The request carries the session tag, the
 * card title, the serial, the code and the referral code, in that order.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class CardRechargeAction implements Action {
	private final TextInfo card;
	private final InputField[] inputFields;

	CardRechargeAction(CardVerifyAction parent, InputField[] inputFields, TextInfo card) {
		this.inputFields = inputFields;
		this.card = card;
	}

	public final void perform() {
		if (inputFields[1].getText().equals("")) {
			GameScreen.showMessage("Bạn phải nhập số seri.");
			return;
		} else if (this.inputFields[0].getText().equals("")) {
			GameScreen.showMessage("Bạn phải nhập mã số thẻ.");
			return;
		}
		PacketSender.getInstance().sendFiveTexts(SkyGardenMidlet.session.tag, this.card.title, this.inputFields[1].getText(), this.inputFields[0].getText(), SkyGardenMidlet.referralCode);
	}
}
