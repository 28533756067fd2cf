package unnamed;

final class ViewTickAction
	implements Action {
	private OpenMainMenuAction owner;

	ViewTickAction(OpenMainMenuAction owner) {
		this.owner = owner;
	}

	public final void run() {
		OpenMainMenuAction action;
		(action = this.owner).owner.onEnter();
	}
}
