package unnamed;

final class ItemSelectAction
	implements Action {
	private ItemListAction owner;
	private final ToyItem entry;

	ItemSelectAction(ItemListAction owner, ToyItem entry) {
		this.owner = owner;
		this.entry = entry;
	}

	public final void perform() {
		PacketSender.getInstance().sendCoordinates(this.owner.view.selectedIndices[1], this.entry.id);
	}
}
