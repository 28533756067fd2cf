/*
 * Passes the typed chat text to the panel's listener, then clears the input, closes the panel and
 * records the send time; a send within 2000 ms of the last one is ignored.
 */
package unnamed;

final class ChatSendAction implements Action {

   private ChatPanel panel;


   ChatSendAction(ChatPanel panel) {
      this.panel = panel;
   }

   public final void perform() {
      long currentTimeMillis;
      if((currentTimeMillis = System.currentTimeMillis()) - this.panel.lastSendTime < 2000L) {
         return;
      }
      // Without a listener nothing is cleared and lastSendTime stays unchanged, so the text
      // remains.
      if(this.panel.listener != null) {
         this.panel.listener.showMessage(this.panel.input.getText());
         this.panel.input.setText("");
         this.panel.open = false;
         this.panel.lastSendTime = currentTimeMillis;
      }
   }
}
