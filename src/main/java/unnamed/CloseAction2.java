package unnamed;

final class CloseAction2 implements Action {
	private TreePickerPanel owner;

	CloseAction2(TreePickerPanel owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.clear();
	}
}
