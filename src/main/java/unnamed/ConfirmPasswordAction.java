/*
 * Sends the typed table password for the current room and table. The send is skipped on empty
 * input, and the dialog closes either way.
 */
package unnamed;

import main.GameScreen;

final class ConfirmPasswordAction implements Action {
    ConfirmPasswordAction(SetPasswordAction parent) {
    }

    public final void perform() {
        if (!GameScreen.inputDialog.input.getText().equals("")) {
            PacketSender.getInstance().sendTablePassword(GameTableScreen.roomId, GameTableScreen.tableId, GameScreen.inputDialog.input.getText());
        }

        GameScreen.closeDialog();
    }
}
