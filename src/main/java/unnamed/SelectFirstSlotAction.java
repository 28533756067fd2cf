package unnamed;

final class SelectFirstSlotAction
	implements Action {
	private GardenScreen garden;

	SelectFirstSlotAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		this.garden.items[this.garden.selectedIndices[0]].selected = true;
		this.garden.moveMode = true;
		this.garden.lastSelected = this.garden.selectedIndices[0];
	}
}
