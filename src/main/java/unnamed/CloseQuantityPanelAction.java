/*
 * Hides panel 1 while the grid screen is busy; otherwise refreshes the grid instead.
 */
package unnamed;

final class CloseQuantityPanelAction implements Action {
	private ItemGridScreen owner;

	CloseQuantityPanelAction(ItemGridScreen owner) {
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
