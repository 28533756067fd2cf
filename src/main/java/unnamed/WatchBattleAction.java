package unnamed;

import main.GameScreen;

/**
 * Dialog action — if a table screen is active, sends its room id and
 * password to the server; then starts the {@link MatchScene} and closes
 * the dialog.
 */
final class WatchBattleAction implements Action {

    WatchBattleAction(GameMessageHandler handler) {
    }

    /**
     * The leave request goes out only when the current scene is a GameTableScreen. From any other
     * scene the match scene opens without it.
     */
    public final void perform() {
        // If in a table scene, send the room data to the server
        if (GameScreen.currentScene instanceof GameTableScreen) {
            PacketSender.getInstance().requestLeaveTable(
                    GameTableScreen.roomId, GameTableScreen.tableId);
        }
        // Start the match scene
        MatchScene.getInstance().show();
        GameScreen.closeDialog();
    }
}
