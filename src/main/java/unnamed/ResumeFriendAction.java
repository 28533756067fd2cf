package unnamed;

final class ResumeFriendAction
	implements Action {
	ResumeFriendAction(GardenScreen screen) {
	}

	public final void perform() {
		ListScreen.getInstance().release();
		ChatPanel2.getInstance().focused = false;
		Companion companion;
		if ((companion = (Companion) ListScreen.getInstance().selectedItem()) != null) {
			ChatPanel2.getInstance().openTab(companion.id, companion.label, companion.title);
			ChatPanel2.getInstance().show(main.GameScreen.currentScene);
		}

		BaseScreen.messageCursor = 0;
	}
}
