/*
 * Sends the collect-all request, then clears the active popup directly instead of calling
 * closeDialog.
 */
package unnamed;

import main.GameScreen;

final class CollectAllCoinsConfirmAction implements Action
{
	CollectAllCoinsConfirmAction(CollectAllCoinsAction parent)
    {
    
    }
    
    public final void perform()
    {
        PacketSender.getInstance().requestCollectAll();
        GameScreen.activePopup = null;
    }
}
