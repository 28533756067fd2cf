package unnamed;

import main.GameScreen;

final class ExitGameAction implements Action {

    final GameTableScreen table;

    ExitGameAction(GameTableScreen table) {
        this.table = table;
    }

    public final void perform() {
        // leaving a running game counts as a loss, so ask first
        if (this.table.starting) {
            GameScreen.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new ExitConfirmAction(this));
        } else {
            // No game is running, so the player leaves without any warning.
            GameTableScreen.leaveTable(this.table);
        }

    }
}
