package unnamed;

final class SendMessageCommand implements Action {

   SendMessageCommand(ChatPanel2 owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.sendMessage();
   }

   private ChatPanel2 owner;
}
