/*
 * Holds the shared chat state: an open flag, an input field placed above the bottom bar, a
 * listener that receives sent text, the last send time used for throttling, and three labelled
 * buttons whose actions edit this state. getInstance creates the panel on its first call and
 * returns the same one afterwards.
 */
package unnamed;

import main.GameScreen;

public final class ChatPanel {

   private static ChatPanel instance;
   public boolean open = false;
   MessageListener listener;
   public InputField input;
   long lastSendTime;
   /**
    * Field initialisers run before the constructor body, so these actions receive this before
    * input exists; they only touch input when performed.
    */
   public Label closeButton = new Label("Đóng", new ChatCloseAction(this));
   public Label sendButton = new Label("Chat", new ChatSendAction(this));
   public Label clearButton = new Label("Xóa", new ChatClearAction(this));


   public static ChatPanel getInstance() {
      if(instance == null) {
         return instance = new ChatPanel();
      } else {
         return instance;
      }
   }

   protected ChatPanel() {
      this.input = new InputField();
      this.input.positionX = 0;
      this.input.positionY = GameScreen.screenHeight - GameScreen.bottomBarHeight - 22;
      this.input.width = GameScreen.screenWidth;
      this.input.height = BaseScreen.lineHeight + 2;
      this.input.visible = true;
      // Input is limited to 40 characters and is one text line plus 2 pixels tall.
      this.input.setMaxLength(40);
   }
}
