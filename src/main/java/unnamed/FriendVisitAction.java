package unnamed;

final class FriendVisitAction
	implements Action {
	private FriendListAction owner;
	private final Flower flower;

	FriendVisitAction(FriendListAction owner, Flower flower) {
		this.owner = owner;
		this.flower = flower;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortPairG(this.owner.view.selectedIndices[0], this.flower.id);
		GardenScreen.setPendingId(this.owner.view, this.flower.id);
	}
}
