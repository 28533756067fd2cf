/*
 * Resets the room list screen it was built with when performed.
 */
package unnamed;

final class LeaveRoomListAction implements Action {
	private GameRoomListScreen screen;

	LeaveRoomListAction(GameRoomListScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.reset();
	}
}
