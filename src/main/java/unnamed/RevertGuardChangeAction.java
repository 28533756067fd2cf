package unnamed;

import main.GameScreen;

final class RevertGuardChangeAction implements Action {
	RevertGuardChangeAction(GameMessageHandler handler) {
	}

	// the server refused the move, place or store: undo it on the screen
	public final void perform() {
		GameScreen.closeDialog();
		GuardGardenScreen screen = GuardGardenScreen.getInstance();
		// Mode 2 reopens storage and empties the selected slot. Mode is reset to 0 before
		// confirmAction runs. Every other mode only cancels.
		if (screen.mode == 2) {
			GuardGardenScreen.openStorage(screen);
			screen.mode = 0;
			screen.confirmAction();
			screen.slots[screen.selectedIndex].clearSlot();
		} else {
			screen.cancelAction();
		}
	}
}
