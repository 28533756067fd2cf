package unnamed;

import main.GameScreen;

// "Mời bạn chơi" at a table: loads the friend list, which GardenScreen.onFriendsLoaded opens with "Mời" in listMode 2.
final class InviteListAction implements Action {
	public final void perform() {
		// Set before the request, because the friend-list reply reads this mode when it arrives.
		GardenScreen.listMode = 2;
		GameScreen.showLoading("Xin chờ");
		PacketSender.getInstance().requestFriendList();
	}
}
