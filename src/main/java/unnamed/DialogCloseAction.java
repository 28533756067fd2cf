/*
 * Action that closes GameScreen's current dialog; the parent dialog passed in is not kept.
 */
package unnamed;

import main.GameScreen;

// Closes the message dialog
final class DialogCloseAction implements Action
{
    DialogCloseAction(MessageDialog parent)
    {
    }

    @Override
    public final void perform()
    {
        GameScreen.closeDialog();
    }
}
