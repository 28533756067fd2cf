package unnamed;

// "Mua" on a gift picture: exchanges the special items for the gift chosen in the list
final class ExchangeGiftAction implements Action {
	ExchangeGiftAction(GameMessageHandler outer) {
	}

	/**
	 * Uses whatever ListScreen has selected when pressed, not when created.
	 */
	public final void perform() {
		PacketSender.getInstance().requestGiftExchange(ListScreen.getInstance().selectedItem().id);
	}
}
