package unnamed;

final class ViewTickAction
	implements Action {
	private OpenMainMenuAction owner;

	ViewTickAction(OpenMainMenuAction owner) {
		this.owner = owner;
	}

	public final void perform() {
		OpenMainMenuAction action;
		(action = this.owner).owner.onEnter();
	}
}
