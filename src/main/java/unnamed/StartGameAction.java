/*
 * Start action for the owner. It checks that every other occupied seat is glowing, which means
 * ready, and that the seated count isn't one, before asking the server to start.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class StartGameAction implements Action {
    private GameTableScreen table;

    StartGameAction(GameTableScreen table) {
        this.table = table;
    }

    public final void perform() {
        boolean someoneNotReady = false;
        int seated = 0;
        if (this.table.players != null) {
            for(int index = 0; index < this.table.maxPlayers; ++index) {
                if (this.table.players[index] != null && this.table.players[index].id != -1) {
                    // The local player is exempt from the ready check. The loop stops at the first
                    // unready player, and that case is reported before seated is looked at.
                    if (!this.table.players[index].glowing && this.table.players[index].id != SkyGardenMidlet.session.id) {
                        someoneNotReady = true;
                        break;
                    }

                    ++seated;
                }
            }
        }

        if (someoneNotReady) {
            GameScreen.showMessage("Còn người chưa sẵn sàng");
        } else if (seated == 1) {
            GameScreen.showMessage("Chưa đủ người chơi");
        } else {
            GameScreen.showLoading("Xin chờ");
            PacketSender.getInstance().requestStartGame(GameTableScreen.roomId, GameTableScreen.tableId);
        }

    }
}
