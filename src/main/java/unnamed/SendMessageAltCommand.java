package unnamed;

final class SendMessageAltCommand implements Action {

   SendMessageAltCommand(ChatPanel2 owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.sendMessage();
   }

   private ChatPanel2 owner;
}
