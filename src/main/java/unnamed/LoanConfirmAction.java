package unnamed;

import main.GameScreen;

final class LoanConfirmAction implements Action
{
	LoanConfirmAction(LoanAction loanAction)
    {
    
    }
    
    public final void run()
    {
        PacketSender.getInstance().requestConfirm();
        GameScreen.activePopup = null;
    }
}
