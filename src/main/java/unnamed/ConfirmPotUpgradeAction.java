/*
 * Confirms a pot upgrade by sending argument 1 with the slot given at creation, then closes the
 * dialog.
 */
package unnamed;

import main.GameScreen;

final class ConfirmPotUpgradeAction implements Action
{
	private final short slot;
	
	ConfirmPotUpgradeAction(GameMessageHandler handler, short slot)
	{
		this.slot = slot;
	}

	public final void perform()
	{
		PacketSender.getInstance().requestPotUpgrade(1, this.slot);
		GameScreen.closeDialog();
	}
}
