package unnamed;

import main.GameScreen;

// Sends the flag and closes the dialog
final class CloudLayerAckAction implements Action
{
    CloudLayerAckAction(GameMessageHandler parent)
    {
    }

    @Override
    public final void perform()
    {
        // Always sends true; this action has no way to send false.
        PacketSender.getInstance().requestCloudLayer(true);
        GameScreen.closeDialog();
    }
}
