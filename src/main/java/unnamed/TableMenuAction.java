/*
 * Builds the in-table popup from shared commands: top-up, exchange, ranking, achievement and
 * message, then invite and leave.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class TableMenuAction implements Action {
    private GameTableScreen table;

    TableMenuAction(GameTableScreen table) {
        this.table = table;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(BaseScreen.topUpCommand);
        items.addElement(BaseScreen.exchangeCommand);
        items.addElement(GameTableScreen.rankingButton);
        items.addElement(GameTableScreen.achievementButton);
        items.addElement(BaseScreen.messageCommand);
        // Friend and view-info buttons are added only when countPlayers exceeds 1, so the menu has
        // 9 entries then and 7 otherwise.
        if (this.table.countPlayers() > 1) {
            items.addElement(this.table.friendButton);
            items.addElement(this.table.viewInfoButton);
        }

        items.addElement(GameTableScreen.inviteButton);
        items.addElement(this.table.leaveButton);
        GameScreen.popupMenu.setItems(items, 0);
    }
}
