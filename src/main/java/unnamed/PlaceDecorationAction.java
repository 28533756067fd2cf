/*
 * Asks the server to place the chosen decoration, sending its id with the second selected index of
 * the owner's view.
 */
package unnamed;

final class PlaceDecorationAction
	implements Action {
	private DecorationListAction owner;
	private final ToyItem entry;

	PlaceDecorationAction(DecorationListAction owner, ToyItem entry) {
		this.owner = owner;
		this.entry = entry;
	}

	public final void perform() {
		PacketSender.getInstance().requestPlaceDecoration(this.owner.view.selectedIndices[1], this.entry.id);
	}
}
