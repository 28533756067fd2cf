package unnamed;

final class CloseTabCommand implements Action {

   CloseTabCommand(GameMessageHandler handler, int friendId) {
      this.friendId = friendId;
   }

   public final void perform() {
      TextPanel tab = ChatPanel2.getInstance().getTab(ChatPanel2.getInstance().activeIndex);
      PacketSender.getInstance().sendIntAndFlag(this.friendId, false);
      ChatPanel2.getInstance().removeTab(tab);
   }

   private final int friendId;
}
