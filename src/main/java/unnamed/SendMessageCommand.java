/*
 * Sends the active chat input; used as the Chat button action on tabs made by receiveMessage.
 */
package unnamed;

final class SendMessageCommand implements Action {

   SendMessageCommand(ChatScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.sendMessage();
   }

   private ChatScreen owner;
}
