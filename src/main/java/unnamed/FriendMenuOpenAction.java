/*
 * Fills the shared popup menu with four friend-list entries, each bound to its own action object
 * built with this action as argument, starting at index 0.
 */
package unnamed;

import java.util.Vector;

final class FriendMenuOpenAction
	implements Action {
	FriendMenuOpenAction(GardenScreen screen) {
	}

	public final void perform() {
		Vector menuItems = new Vector();
		menuItems.addElement(new Label("Xóa", new RemoveFriendAction(this)));
		menuItems.addElement(new Label("Xem thông tin", new ViewFriendAction(this)));
		menuItems.addElement(new Label("Tìm kiếm", new FriendSearchAction(this)));
		menuItems.addElement(new Label("Đóng", new CloseFriendListAction(this)));
		main.GameScreen.popupMenu.setItems(menuItems, 0);
	}
}
