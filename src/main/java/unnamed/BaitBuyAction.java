package unnamed;

final class BaitBuyAction
	implements Action {
	private BaitCheckAction parent;

	BaitBuyAction(BaitCheckAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.view.openInventory(3, 0);
		main.GameScreen.closeDialog();
	}
}
