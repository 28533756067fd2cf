/*
 * Asks for confirmation in a dialog; the confirm action reaches the hub menu through the owner
 * field.
 */
package unnamed;

import main.GameScreen;

final class LogoutCommand implements Action {

   LogoutCommand(HubMenu owner) {
      this.owner = owner;
   }

   public final void perform() {
      GameScreen.showConfirm("Cập nhật các bản hỗ trợ tại \n www.support.example ", new LogoutConfirmCommand(this));
   }

   final HubMenu owner;
}
