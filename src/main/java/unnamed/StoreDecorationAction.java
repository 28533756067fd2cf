/*
 * Sends a place-decoration request for slot selectedIndices[1] with -1 as the target.
 */
package unnamed;

final class StoreDecorationAction
	implements Action {
	private GardenScreen garden;

	StoreDecorationAction(GardenScreen garden) {
		this.garden = garden;
	}

	public final void perform() {
		PacketSender.getInstance().requestPlaceDecoration(this.garden.selectedIndices[1], -1);
	}
}
