package unnamed;

final class SelectSlotAction
	implements Action {
	private GardenScreen view;

	SelectSlotAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		this.view.plots[this.view.selectedIndices[1]].selected = true;
		GardenScreen screen;
		(screen = this.view).moveMode = true;
		screen.lastSelected = this.view.selectedIndices[1];
	}
}
