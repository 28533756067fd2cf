/*
 * Opens the cached forum URL through the garden reached via the forum action's owner; while none
 * is cached, it only requests the URL from the server.
 */
package unnamed;

final class OpenForumAction
	implements Action {
	private ForumMoveAction target;

	OpenForumAction(ForumMoveAction owner) {
		this.target = owner;
	}

	public final void perform() {
		if (ItemStore.getInstance().forumUrl == null) {
			PacketSender.getInstance().requestForumUrl();
		} else {
			this.target.owner.garden.openUrl(ItemStore.getInstance().forumUrl);
		}
	}
}
