/*
 * Leaves the profile screen without a refresh, clearing needsRefresh before closeScreen returns to
 * the parent scene.
 */
package unnamed;

final class ProfileCloseAction implements Action {
	private ProfileScreen screen;

	ProfileCloseAction(ProfileScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		screen.needsRefresh = false;
		this.screen.closeScreen();
	}
}
