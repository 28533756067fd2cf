package unnamed;

final class ToggleSelectAction implements Action {
	private ItemPanel owner;

	ToggleSelectAction(ItemPanel owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (ScreenManager.isSelected(owner.state)) {
			ScreenManager.setSelected(owner.state, false);
			return;
		}
		owner.state.refresh();
	}
}
