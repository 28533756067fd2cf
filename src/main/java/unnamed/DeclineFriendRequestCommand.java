/*
 * Refuses a friend request by sending a negative answer, then removes the chat tab that was active
 * when it ran.
 */
package unnamed;

final class DeclineFriendRequestCommand implements Action {

   DeclineFriendRequestCommand(GameMessageHandler handler, int friendId) {
      this.friendId = friendId;
   }

   public final void perform() {
      TextPanel tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex);
      PacketSender.getInstance().sendFriendAnswer(this.friendId, false);
      ChatScreen.getInstance().removeTab(tab);
   }

   private final int friendId;
}
