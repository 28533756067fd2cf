package unnamed;

import main.GameScreen;

final class LoanConfirmAction implements Action
{
	LoanConfirmAction(LoanAction parent)
    {
    
    }
    
    public final void perform()
    {
        PacketSender.getInstance().requestConfirm();
        GameScreen.activePopup = null;
    }
}
