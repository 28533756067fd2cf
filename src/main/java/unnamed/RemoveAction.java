package unnamed;

final class RemoveAction implements Action {
	private final int index;

	RemoveAction(GameMessageHandler outer, int index) {
		this.index = index;
	}

	public final void perform() {
		PacketSender.getInstance().sendByteOnlyN(this.index);
	}
}
