/*
 * Sends a place-pot request for slot selectedIndices[0] with -1 as the target.
 */
package unnamed;

final class StorePotAction
	implements Action {
	private GardenScreen view;

	StorePotAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		PacketSender.getInstance().requestPlacePot(this.view.selectedIndices[0], -1);
	}
}
