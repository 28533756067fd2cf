package unnamed;

final class RemoveAction implements Action {
	private final int optionId;

	RemoveAction(GameMessageHandler handler, int optionId) {
		this.optionId = optionId;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteOnlyN(this.optionId);
	}
}
