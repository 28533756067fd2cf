package unnamed;

final class ToggleSelectAction implements Action {
	private ItemGridScreen owner;

	ToggleSelectAction(ItemGridScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (owner.isBusy()) {
			owner.showPanel(false, 1);
			return;
		}
		owner.refresh();
	}
}
