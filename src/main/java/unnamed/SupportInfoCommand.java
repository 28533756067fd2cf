package unnamed;

import main.GameScreen;

final class SupportInfoCommand implements Action {

   SupportInfoCommand(HubMenu owner) {
      this.owner = owner;
   }

   public final void perform() {
      GameScreen.showConfirm("Cập nhật các bản hỗ trợ tại \n www.support.example ", new SupportInfoConfirmCommand(this));
   }

   final HubMenu owner;
}
