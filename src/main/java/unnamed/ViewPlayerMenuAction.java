/*
 * Lists every other occupied seat by tag in a popup, and choosing one opens that player's info
 * screen. The local player and emptied seats (id -1) are skipped. Each entry holds the seat's
 * Player object, not its id.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ViewPlayerMenuAction implements Action {

    private GameTableScreen table;
    ViewPlayerMenuAction(GameTableScreen parent) {
          this.table = parent;
    }

    public final void perform() {
        Vector items = new Vector();

        for (int index = 0; index < this.table.players.length; ++index) {
            if (this.table.players[index] != null && this.table.players[index].id != SkyGardenMidlet.session.id && this.table.players[index].id != -1) {
                Player player = this.table.players[index];
                String tag = this.table.players[index].tag;
                items.addElement(new Label(tag, new ViewPlayerAction(this, player)));
            }
        }

        GameScreen.popupMenu.setItems(items, 0);
    }
}
