/*
 * Replaces the popup menu's items with two choices, invading and troop count, each tied to its own
 * action.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class HatcheryMenuAction implements Action
{
    HatcheryMenuAction(HatcheryScreen parent)
    {
    }

    @Override
    public final void perform()
    {
        Vector options = new Vector();
        options.addElement(new Label("X\u00e2m chi\u1ebfm", new InvadeAction(this)));
        options.addElement(new Label("Qu\u00e2n s\u1ed1", new TroopCountAction(this)));
        GameScreen.popupMenu.setItems(options, 0);
    }
}
