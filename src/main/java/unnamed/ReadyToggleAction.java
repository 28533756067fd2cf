/*
 * Ready button action. It refuses during a round, or when the session's first money slot is below
 * the bet. Otherwise it flips the local ready flag, shows loading and sends the new state, which
 * setReady later confirms.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ReadyToggleAction implements Action {


    private GameTableScreen table;
    ReadyToggleAction(GameTableScreen parent) {
        this.table = parent;
    }

    public final void perform() {
        if (this.table.inGame) {
            GameScreen.showMessage("Ván đang chơi, không thể sẵn sàng");
        } else if (SkyGardenMidlet.session.money[0] < this.table.betAmount) {
            GameScreen.showMessage("Không đủ tiền cược");
        } else {
            this.table.ready = !this.table.ready;
            GameScreen.showLoading("Thế Giới Game Di Động \n www.gamehub.example ");
            PacketSender.getInstance().sendReady(GameTableScreen.roomId, GameTableScreen.tableId, this.table.ready);
        }
    }
}
