/*
 * Action that reports a successful SMS send in the shared message dialog.
 */
package main;

import unnamed.Action;

final class SmsSuccessCallback implements Action {
   public final void perform() {
      GameScreen.showMessage("Gửi tin nhắn thành công");
   }
}
