package unnamed;

final class ItemBuyCancelAction
	implements Action {
	private ItemListAction parent;

	ItemBuyCancelAction(ItemListAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.view.openInventory(2, 0);
		main.GameScreen.closeDialog();
	}
}
