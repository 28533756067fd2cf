/*
 * Closes the friend list and opens a chat tab with the selected player over the current scene; the
 * unread counter resets even with nothing selected.
 */
package unnamed;

final class ChatWithFriendAction
	implements Action {
	ChatWithFriendAction(GardenScreen screen) {
	}

	public final void perform() {
		ListScreen.getInstance().release();
		ChatScreen.getInstance().focused = false;
		Player companion;
		if ((companion = (Player) ListScreen.getInstance().selectedItem()) != null) {
			ChatScreen.getInstance().openTab(companion.id, companion.label, companion.title);
			ChatScreen.getInstance().show(main.GameScreen.currentScene);
		}

		BaseScreen.unreadMessages = 0;
	}
}
