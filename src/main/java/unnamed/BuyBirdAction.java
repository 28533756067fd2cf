/*
 * Opens shop category 3 on the garden screen, then closes the dialog.
 */
package unnamed;

final class BuyBirdAction
	implements Action {
	private CatchWormsAction parent;

	BuyBirdAction(CatchWormsAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.view.openShop(3, 0);
		main.GameScreen.closeDialog();
	}
}
