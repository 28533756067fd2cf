/*
 * Sends a friend request for a fixed player id. It then uses the stored name to tell the user the
 * invite went out.
 */
package unnamed;

import main.GameScreen;

final class FriendInviteAction implements Action {
    private final int friendId;
    private final String friendName;

    FriendInviteAction(TableMateFriendMenuAction parent, int id, String name) {
        this.friendId = id;
        this.friendName = name;
    }

    public final void perform() {
        PacketSender.getInstance().addFriend(this.friendId);
        GameScreen.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(this.friendName).toString());
    }
}
