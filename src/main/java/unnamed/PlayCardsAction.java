/*
 * Checks the selected cards before sending them for the current table: at least one slot must be
 * filled, the lowest-card rule must hold while mustPlayLowest is set, GameUtils must classify the
 * cards as a hand, and where the last played hand has to be beaten, they must beat it. A failed
 * check shows a message and sends nothing; a sent play clears mustPlayLowest.
 */
package unnamed;

import main.GameScreen;

final class PlayCardsAction implements Action {
	private CardGameScreen owner;

	PlayCardsAction(CardGameScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		// Slots hold card bytes, with -1 for an empty slot.
		int count = 0;
		for (int idx = 0; idx < this.owner.slots.length; idx++) {
			if (this.owner.slots[idx] != -1) {
				count++;
			}
		}
		if (count == 0) {
			GameScreen.showMessage("Chọn bài đi bạn!");
			return;
		}
		byte[] cards = new byte[count];
		int cardIdx = 0;
		// Starts above any card value, so the first picked card sets the lowest.
		byte minValue = 99;
		for (int idx = 0; idx < this.owner.slots.length; idx++) {
			if (this.owner.slots[idx] != -1) {
				cards[cardIdx] = this.owner.slots[idx];
				if (minValue > cards[cardIdx]) {
					minValue = cards[cardIdx];
				}
				cardIdx++;
			}
		}
		// Picking 7 and 9 when minCard is 4 gives a lowest of 7, which is refused; minCard 0 gets
		// its own message.
		if (this.owner.mustPlayLowest && minValue > this.owner.minCard) {
			if (this.owner.minCard == 0) {
				GameScreen.showMessage("Bạn bắt buộc phải đánh 3 bích trước");
				return;

			}
			GameScreen.showMessage("Phải đánh con nhỏ trước");
			return;
		}
		byte handType;
		if ((handType = GameUtils.classifyHand(cards)) == -1) {
			GameScreen.showMessage("Không hợp lệ");
			return;
		}

		if (this.owner.lastPlayed != null && CardGameScreen.mustBeatLastPlayed(this.owner)) {
			byte lastType = GameUtils.classifyHand(this.owner.lastPlayed);
			if (!GameUtils.beats(cards, handType, this.owner.lastPlayed, lastType)) {
				GameScreen.showMessage("Không hợp lệ");
				return;
			}
		}
		PacketSender.getInstance().sendPlayedCards(
				GameTableScreen.roomId, GameTableScreen.tableId,
				cards);
		this.owner.mustPlayLowest = false;
	}
}
