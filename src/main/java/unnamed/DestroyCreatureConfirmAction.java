/*
 * Destroys the selected hatchery creature: plays effect 0 above its cell, ends the screen's
 * action, fills the slot with an id -1 creature, sends the index to the server and closes the
 * dialog.
 */
package unnamed;

import main.GameScreen;

final class DestroyCreatureConfirmAction implements Action
{
    private DestroyCreatureAction parent;

    DestroyCreatureConfirmAction(DestroyCreatureAction parent)
    {
        this.parent = parent;
    }

    @Override
    public final void perform()
    {
        int col = parent.garden.selectedIndices[0] % parent.garden.columnCount;
        int row = parent.garden.selectedIndices[0] / parent.garden.columnCount;
        Effect particleEffect = new Effect();
        // The effect starts 30 pixels above the row and 10 left of the column.
        int y = parent.garden.rowY[row] - 30;
        particleEffect.play(0, parent.garden.columnX[col] - 10, y);
        parent.garden.finishAction();
        // An id below 0 makes CreatureItem skip its drawing and its hunger timer.
        parent.garden.items[parent.garden.selectedIndices[0]] = new CreatureItem(-1);
        PacketSender.getInstance().sendRemove(parent.garden.selectedIndices[0]);
        GameScreen.closeDialog();
    }
}
