/*
 * Opens shop category 1 on the flower list's garden, then closes the dialog.
 */
package unnamed;

final class BuyFlowerAction
	implements Action {
	private FlowerListAction parent;

	BuyFlowerAction(FlowerListAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.view.openShop(1, 0);
		main.GameScreen.closeDialog();
	}
}
