/*
 * Sends a friend request for the player selected in the shared list screen. It refuses the user's
 * own id and anyone already in the cached friend list.
 */
package unnamed;

import main.SkyGardenMidlet;

final class AddFriendAction implements Action {
   AddFriendAction(GardenScreen garden) {
   };

   public final void perform() {
      Drawable friend;
      if((friend = (Player)ListScreen.getInstance().selectedItem()).id == SkyGardenMidlet.session.id) {
         main.GameScreen.showMessage("Không thể thêm bạn");
      } else if(ItemStore.getInstance().friendList != null && ItemStore.getInstance().friendList.contains(friend)) {
         main.GameScreen.showMessage("Bạn đã có người này trong danh sách .");
      } else {
         PacketSender.getInstance().addFriend(friend.id);
         main.GameScreen.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(friend.label).toString());
      }

   }
}
