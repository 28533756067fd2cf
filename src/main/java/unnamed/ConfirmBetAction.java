/*
 * Reads the bet typed into the shared input dialog and sends it for the current room and table.
 * Text that isn't an integer shows an error and leaves the dialog open.
 */
package unnamed;

import main.GameScreen;

final class ConfirmBetAction implements Action {
    ConfirmBetAction(SetBetAction parent) {
    }

    public final void perform() {
        int bet;
        try {
            bet = Integer.parseInt(GameScreen.inputDialog.input.getText());
        } catch (Exception e) {
            GameScreen.showMessage("Tiền cược không hợp lệ");
            return;
        }

        PacketSender.getInstance().sendBet(GameTableScreen.roomId, GameTableScreen.tableId, bet);
        GameScreen.closeDialog();
    }
}
