/*
 * Enters move mode for the pot at selectedIndices[0], marking that item selected and recording it
 * as lastSelected.
 */
package unnamed;

final class StartPotMoveAction
	implements Action {
	private GardenScreen garden;

	StartPotMoveAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		this.garden.items[this.garden.selectedIndices[0]].selected = true;
		this.garden.moveMode = true;
		this.garden.lastSelected = this.garden.selectedIndices[0];
	}
}
