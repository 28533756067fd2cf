/*
 * Bound to the continue button: lowers all slots, calls cancelReady and removes the card cursor.
 */
package unnamed;

final class ContinueAction implements Action {
	private CardGameScreen owner;

	ContinueAction(CardGameScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.resetSlots();
		this.owner.cancelReady();
		this.owner.selected = -1;
	}
}
