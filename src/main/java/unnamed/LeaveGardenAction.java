/*
 * Calls onEnter on the garden held by the main-menu action that owns this one.
 */
package unnamed;

final class LeaveGardenAction
	implements Action {
	private OpenMainMenuAction menu;

	LeaveGardenAction(OpenMainMenuAction menu) {
		this.menu = menu;
	}

	public final void perform() {
		this.menu.garden.onEnter();
	}
}
