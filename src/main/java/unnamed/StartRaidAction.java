/*
 * Loads the raid-eligible creatures against the friend list's selected player and opens the army
 * screen titled with that player's label; if no creature qualifies, it only shows a message.
 */
package unnamed;

import main.GameScreen;

final class StartRaidAction implements Action {
    private FriendScreen owner;

    StartRaidAction(FriendScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if(!ArmyScreen.getInstance().loadArmy(true, (Player)owner.selectedItem())) {
            GameScreen.showMessage("Không có thú trong vườn để xâm chiếm");
        } else {
            ArmyScreen.getInstance().openTitled("Xâm chiếm " + ((Player)owner.selectedItem()).label);
        }

    }
}
