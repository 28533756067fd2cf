package main;

import unnamed.Action;

final class SmsSuccessCallback implements Action {
   public final void execute() {
      GameScreen.showMessage("Gửi tin nhắn thành công");
   }
}
