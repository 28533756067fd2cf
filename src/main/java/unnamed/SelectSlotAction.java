package unnamed;

final class SelectSlotAction
	implements Action {
	private GardenScreen garden;

	SelectSlotAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		this.garden.plots[this.garden.selectedIndices[1]].selected = true;
		this.garden.moveMode = true;
		this.garden.lastSelected = this.garden.selectedIndices[1];
	}
}
