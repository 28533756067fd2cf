/*
 * Closes the tree picker by clearing the panel it was built for.
 */
package unnamed;

final class TreePickerCloseAction implements Action {
	private TreePickerPanel owner;

	TreePickerCloseAction(TreePickerPanel owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.clear();
	}
}
