package unnamed;

import main.GameScreen;

// Sends the flag and closes the dialog
final class CloseScreenAction implements Action
{
    CloseScreenAction(GameMessageHandler parent)
    {
    }

    @Override
    public final void perform()
    {
        PacketSender.getInstance().requestCloudLayer(true);
        GameScreen.closeDialog();
    }
}
