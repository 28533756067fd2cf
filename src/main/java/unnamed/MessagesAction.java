package unnamed;

import main.GameCanvas;

final class MessagesAction implements Action {
	public final void perform() {
		if (ChatPanel2.getInstance().tabs.size() > 0) {
			ChatPanel2.getInstance().show(GameCanvas.currentScene);
			BaseScreen.messageCursor = 0;
		} else {
			GameCanvas.showMessage("Không có tin nhắn đến");
		}
	}
}
