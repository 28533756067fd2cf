/*
 * Builds a popup listing every occupied seat except the table owner; each entry sends a kick for
 * that player's id. With nobody to kick, a message is shown instead.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class KickMenuAction implements Action {
    private RoomSettingsMenuAction menu;

    KickMenuAction(RoomSettingsMenuAction menu) {
        this.menu = menu;
    }

    public final void perform() {
        Vector items = new Vector();

        for (int index = 0; index < this.menu.table.players.length; ++index) {
            int playerId;
            // Seats with id -1 are emptied ones and are left out.
            if (this.menu.table.players[index] != null && (playerId = this.menu.table.players[index].id) != -1 && playerId != this.menu.table.ownerId) {
                items.addElement(new Label(this.menu.table.players[index].tag, new KickPlayerAction(this, playerId)));
            }
        }

        if (items.size() > 0) {
            GameScreen.popupMenu.setItems(items, 0);
        } else {
            GameScreen.showMessage("Không có người chơi");
        }
    }
}
