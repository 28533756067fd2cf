/*
 * Deselect command: lowers every raised hand card to resting height and empties its slot, then
 * shows skip on the local turn or no right command otherwise. The loop covers all 13 slots, but
 * only indices inside the current hand are touched.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ResetSelectionAction implements Action {
	private CardGameScreen owner;

	ResetSelectionAction(CardGameScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (this.owner.turnPlayerId == SkyGardenMidlet.session.id) {
			this.owner.rightCommand = this.owner.skipButton;
		} else {
			this.owner.rightCommand = null;
		}
		for (int idx = 0; idx < this.owner.slots.length; idx++) {
			GameScreen.keysPressed[8] = false;
			int y = GameScreen.screenHeight
					- GameScreen.bottomBarHeight
					- GameAssets.instance.cardImage.getHeight()
					* 3 / 4;
			PlayingCard cursor;
			if (idx < CardGameScreen.getHand(this.owner).size()
					&& (cursor = (PlayingCard) CardGameScreen.getHand(this.owner).elementAt(
							idx)).currentY != y) {
				cursor.destY = y;

				this.owner.slots[idx] = -1;
			}
		}
	}
}
