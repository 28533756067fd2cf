/*
 * Parses the trimmed input as a player count and sends it for the current table. A parse failure,
 * or any exception from the send, shows an error and keeps the dialog open.
 */
package unnamed;

import main.GameScreen;

final class ConfirmPlayerCountAction implements Action {
    ConfirmPlayerCountAction(SetPlayerCountAction parent) {
    }

    public final void perform() {
        try {
            int count = Integer.parseInt(GameScreen.inputDialog.input.getText().trim());
            PacketSender.getInstance().sendPlayerCount(GameTableScreen.roomId, GameTableScreen.tableId, count);
        } catch (Exception e) {
            GameScreen.showMessage("Không hợp lệ");
            return;
        }

        GameScreen.closeDialog();
    }
}
