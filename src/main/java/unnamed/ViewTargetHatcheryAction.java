package unnamed;

import main.GameScreen;

/**
 * Menu action that opens the garden of the item selected in the list.
 * Loads the selected entry into {@link HatcheryScreen} and asks the server for it.
 *
 * @see FriendScreen
 * @see HatcheryScreen
 */
final class ViewTargetHatcheryAction implements Action {

    /** The list screen holding the selected entry */
    private FriendScreen screen;

    ViewTargetHatcheryAction(FriendScreen screen) {
        this.screen = screen;
    }

    /** Load the selected entry and request its garden from the server */
    public final void perform() {
        // selectedItem() is called three times, so it must keep returning the same entry or the
        // stored player and the requested id will differ.
        if (screen.selectedItem() != null) {
            GameScreen.showLoading("Chờ");
            // The selected entry must be a Player or the cast throws; the loading dialog is shown
            // before the request is sent.
            HatcheryScreen.getInstance().visitedGarden = (Player) screen.selectedItem();
            // The cast keeps the same object, so the list entry's money[1] changes as well.
            HatcheryScreen.getInstance().visitedGarden.money[1] = -1; // Clear the second slot
            // Request the server to load this garden
            PacketSender.getInstance().requestHatchery(screen.selectedItem().id);
        }
    }
}
