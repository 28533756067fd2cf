package unnamed;

final class ViewTickAction
	implements Action {
	private OpenMainMenuAction menu;

	ViewTickAction(OpenMainMenuAction menu) {
		this.menu = menu;
	}

	public final void perform() {
		this.menu.owner.onEnter();
	}
}
