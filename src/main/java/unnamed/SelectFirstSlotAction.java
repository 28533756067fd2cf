package unnamed;

final class SelectFirstSlotAction
	implements Action {
	private GardenScreen view;

	SelectFirstSlotAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		this.view.items[this.view.selectedIndices[0]].selected = true;
		GardenScreen screen;
		(screen = this.view).moveMode = true;
		screen.lastSelected = this.view.selectedIndices[0];
	}
}
