package unnamed;

final class BackAction2 implements Action {
	private GameRoomListScreen screen;

	BackAction2(GameRoomListScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.reset();
	}
}
