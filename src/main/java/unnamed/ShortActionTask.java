package unnamed;

import main.GameScreen;

final class ShortActionTask implements Action
{
	private final short code;
	
	ShortActionTask(GameMessageHandler owner, short code)
	{
		this.code = code;
	}

	public final void perform()
	{
		PacketSender.getInstance().sendByteAndShort(1, this.code);
		GameScreen.closeDialog();
	}
}
