package unnamed;

final class LuckyWheelBackAction implements Action {
	LuckyWheelBackAction(GameMessageHandler outer) {
	}

	public final void perform() {
		ImageScreen.getInstance().release();
	}
}
