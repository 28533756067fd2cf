/*
 * Builds the popup menu that setOwner puts on the local owner's left key: bet, password, kick,
 * shared commands and leave. The player-count item appears only while the card game screen is
 * current. The friend and view-info items appear only when more than one seat is occupied, since
 * both list other players.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class RoomSettingsMenuAction implements Action {

    final GameTableScreen table;

    RoomSettingsMenuAction(GameTableScreen table) {
        this.table = table;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(new Label("Đặt cược", new SetBetAction(this)));
        items.addElement(new Label("Đặt mật khẩu", new SetPasswordAction(this)));
        if (GameScreen.currentScene == CardGameScreen.getInstance()) {
            items.addElement(this.table.setCountButton);
        }

        items.addElement(new Label("Kick", new KickMenuAction(this)));
        items.addElement(BaseScreen.topUpCommand);
        items.addElement(GameTableScreen.rankingButton);
        items.addElement(GameTableScreen.achievementButton);
        items.addElement(BaseScreen.exchangeCommand);
        items.addElement(BaseScreen.messageCommand);
        if (this.table.countPlayers() > 1) {
            items.addElement(this.table.friendButton);
            items.addElement(this.table.viewInfoButton);
        }

        items.addElement(GameTableScreen.inviteButton);
        items.addElement(this.table.leaveButton);
        GameScreen.popupMenu.setItems(items, 0);
    }
}
