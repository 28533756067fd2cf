package unnamed;

final class ExitAction3 implements Action
{
	ExitAction3(GameMessageHandler gameMessageHandler)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().sendByteOnlyR(1);
	}
}
