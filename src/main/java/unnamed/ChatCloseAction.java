/*
 * Discards the typed chat text and closes the chat panel.
 */
package unnamed;

final class ChatCloseAction implements Action {

   private ChatPanel panel;


   ChatCloseAction(ChatPanel panel) {
      this.panel = panel;
   }

   public final void perform() {
      this.panel.input.setText("");
      this.panel.open = false;
   }
}
