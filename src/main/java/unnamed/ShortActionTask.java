package unnamed;

import main.GameScreen;

final class ShortActionTask implements Action
{
	private final short slot;
	
	ShortActionTask(GameMessageHandler handler, short slot)
	{
		this.slot = slot;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendByteAndShort(1, this.slot);
		GameScreen.closeDialog();
	}
}
