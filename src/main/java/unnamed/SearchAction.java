/*
 * Sends a raid target search for the name typed on the friend screen; with an empty field it only
 * shows a message asking for a name.
 */
package unnamed;

import main.GameScreen;

final class SearchAction implements Action {
    private FriendScreen owner;

    SearchAction(FriendScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if(owner.nameInput.getText().length() > 0) {
            PacketSender.getInstance().requestRaidTargetSearch(owner.nameInput.getText());
        } else {
            GameScreen.showMessage("Nhập tên người cần tìm");
        }

    }
}
