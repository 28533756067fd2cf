package unnamed;

final class FriendVisitAction
	implements Action {
	private FriendListAction owner;
	private final Unit flower;

	FriendVisitAction(FriendListAction owner, Unit flower) {
		this.owner = owner;
		this.flower = flower;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortPairG(this.owner.view.selectedIndices[0], this.flower.id);
		GardenScreen.setPendingId(this.owner.view, this.flower.id);
	}
}
