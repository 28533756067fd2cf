/*
 * Loads the army and then opens the army screen under the count title. When loadArmy(false, null)
 * returns false, it shows a message and stops before open.
 */
package unnamed;

import main.GameScreen;

// Action for the troop count option
final class TroopCountAction implements Action
{
    TroopCountAction(HatcheryMenuAction parent)
    {
    }

    @Override
    public final void perform()
    {
        if(!ArmyScreen.getInstance().loadArmy(false, null))
        {
            GameScreen.showMessage("Kh\u00f4ng c\u00f3 th\u00fa trong v\u01b0\u1eddn");
            return;
        }
        ArmyScreen.getInstance().open("S\u1ed1 l\u01b0\u1ee3ng", null, null, null);
    }
}
