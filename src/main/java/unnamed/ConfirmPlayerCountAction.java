package unnamed;

import main.GameScreen;

final class ConfirmPlayerCountAction implements Action {
    ConfirmPlayerCountAction(SetPlayerCountAction parent) {
    }

    public final void perform() {
        try {
            int count = Integer.parseInt(GameScreen.soundPlayer.panel.getText().trim());
            PacketSender.getInstance().sendShortsAndByte(GameTableScreen.roomId, GameTableScreen.roomPassword, count);
        } catch (Exception e) {
            GameScreen.showMessage("Không hợp lệ");
            return;
        }

        GameScreen.closeDialog();
    }
}
