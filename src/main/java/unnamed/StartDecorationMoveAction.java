/*
 * Enters move mode for the decoration at selectedIndices[1], marking that plot selected and
 * recording it as lastSelected.
 */
package unnamed;

final class StartDecorationMoveAction
	implements Action {
	private GardenScreen garden;

	StartDecorationMoveAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		this.garden.plots[this.garden.selectedIndices[1]].selected = true;
		this.garden.moveMode = true;
		this.garden.lastSelected = this.garden.selectedIndices[1];
	}
}
