/*
 * Deletes one character from the chat input and closes the chat panel once the input becomes
 * empty.
 */
package unnamed;

final class ChatClearAction implements Action {

   private ChatPanel panel;


   ChatClearAction(ChatPanel panel) {
      this.panel = panel;
   }

   public final void perform() {
      this.panel.input.deleteChar();
      if(this.panel.input.getText().equals("")) {
         this.panel.open = false;
      }

   }
}
