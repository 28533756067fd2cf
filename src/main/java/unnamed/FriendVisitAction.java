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
		FriendListAction action;
		PacketSender.getInstance().sendShortPairG((action = this.owner).view.selectedIndices[0], this.friend.id);
		FriendListAction listAction;
		GardenScreen.setPendingId((listAction = this.owner).view, this.friend.id);
	}
}
