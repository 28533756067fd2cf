package unnamed;

final class FriendCancelAction
	implements Action {
	private FriendListAction parent;

	FriendCancelAction(FriendListAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		this.parent.view.openInventory(1, 0);
		main.GameScreen.closeDialog();
	}
}
