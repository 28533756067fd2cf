package unnamed;

import main.GameScreen;

// The friend search: asks for a player name and sends it; the reply -35 lists the players found.
public final class FriendSearchPrompt implements Action {
    private static FriendSearchPrompt instance;

    public static FriendSearchPrompt getInstance() {
        return instance == null ? (instance = new FriendSearchPrompt()) : instance;
    }

    /**
     * This object is the prompt's action, so confirming the typed name calls perform.
     */
    public final void open() {
        GameScreen.inputDialog.open("Nhập tên người cần tìm", this, 0);
        GameScreen.inputDialog.onShow();
    }

    /**
     * Only the typed name is sent; the other fields go as zero.
     */
    public final void perform() {
        GameScreen.showLoading("Xin chờ");
        PacketSender.getInstance().requestPlayerSearch(0, GameScreen.inputDialog.input.getText(), 0, 0, 0);
    }
}
