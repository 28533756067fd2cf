/*
 * Removes the selected friend: sends the request, then removes that same object from both the list
 * screen and the cached friend list.
 */
package unnamed;

final class RemoveFriendAction implements Action {
   RemoveFriendAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      if(ListScreen.getInstance().itemCount() > 0) {
         Drawable friend = ListScreen.getInstance().selectedItem();
         PacketSender.getInstance().removeFriend(friend.id);
         ListScreen.getInstance().removeItem(friend);
         ItemStore.getInstance().friendList.removeElement(friend);
      } else {
         main.GameScreen.showMessage("Không có bạn bè");
      }

   }
}
