/*
 * Asks the server for a new hatchery layer with argument 1.
 */
package unnamed;

final class BuyGemConfirmAction implements Action
{
	BuyGemConfirmAction(GameMessageHandler gameMessageHandler)
	{

	}

	public final void perform()
	{
		PacketSender.getInstance().requestNewHatcheryLayer(1);
	}
}
