/*
 * Asks for confirmation before destroying the creature in the hatchery's selected slot; the
 * confirm action does the work.
 */
package unnamed;

import main.GameScreen;

final class DestroyCreatureAction implements Action
{
    final HatcheryScreen garden;

    DestroyCreatureAction(HatcheryScreen parent)
    {
        garden = parent;
    }

    @Override
    public final void perform()
    {
        GameScreen.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n h\u1ee7y?", new DestroyCreatureConfirmAction(this));
    }
}
