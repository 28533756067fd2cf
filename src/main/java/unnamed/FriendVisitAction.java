package unnamed;

final class FriendVisitAction
	implements Action {
	private FriendListAction owner;
	private final Unit friend;

	FriendVisitAction(FriendListAction owner, Unit friend) {
		this.owner = owner;
		this.friend = friend;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortPairG(this.owner.view.selectedIndices[0], this.friend.id);
		GardenScreen.setPendingId(this.owner.view, this.friend.id);
	}
}
