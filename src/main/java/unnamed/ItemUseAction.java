package unnamed;

final class ItemUseAction
	implements Action {
	private ForumMoveAction target;

	ItemUseAction(ForumMoveAction owner) {
		this.target = owner;
	}

	public final void perform() {
		if (ItemStore.getInstance().serverListKey == null) {
			PacketSender.getInstance().requestTrade();
		} else {
			ForumMoveAction action;
			OpenMainMenuAction menuAction = (action = this.target).owner;
			menuAction.owner.openUrl(ItemStore.getInstance().serverListKey);
		}
	}
}
