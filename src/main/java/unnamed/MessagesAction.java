/*
 * If any chat tab exists, opens the chat screen over the current scene and clears the unread
 * count. Otherwise it shows a no-messages notice.
 */
package unnamed;

import main.GameScreen;

final class MessagesAction implements Action {
	public final void perform() {
		if (ChatScreen.getInstance().tabs.size() > 0) {
			ChatScreen.getInstance().show(GameScreen.currentScene);
			BaseScreen.unreadMessages = 0;
		} else {
			GameScreen.showMessage("Không có tin nhắn đến");
		}
	}
}
