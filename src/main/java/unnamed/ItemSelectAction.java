package unnamed;

final class ItemSelectAction
	implements Action {
	private ItemListAction owner;
	private final Aura entry;

	ItemSelectAction(ItemListAction owner, Aura entry) {
		this.owner = owner;
		this.entry = entry;
	}

	public final void perform() {
		PacketSender.getInstance().sendCoordinates(this.owner.view.selectedIndices[1], this.entry.id);
	}
}
