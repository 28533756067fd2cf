/*
 * Opens shop category 2 on the decoration list's garden, then closes the dialog.
 */
package unnamed;

final class BuyDecorationAction
	implements Action {
	private DecorationListAction parent;

	BuyDecorationAction(DecorationListAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.view.openShop(2, 0);
		main.GameScreen.closeDialog();
	}
}
