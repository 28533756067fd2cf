package unnamed;

import main.GameScreen;

final class ConfirmPasswordAction implements Action {
    ConfirmPasswordAction(SetPasswordAction parent) {
    }

    public final void perform() {
        if (!GameScreen.soundPlayer.panel.getText().equals("")) {
            PacketSender.getInstance().sendShortsAndTextB(GameTableScreen.roomId, GameTableScreen.roomPassword, GameScreen.soundPlayer.panel.getText());
        }

        GameScreen.closeDialog();
    }
}
