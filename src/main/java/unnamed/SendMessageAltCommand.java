/*
 * Sends the active chat input; used as the Chat button action on tabs made by openTab.
 */
package unnamed;

final class SendMessageAltCommand implements Action {

   SendMessageAltCommand(ChatScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.sendMessage();
   }

   private ChatScreen owner;
}
