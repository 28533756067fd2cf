/*
 * Action that reports a failed SMS send in the shared message dialog.
 */
package main;

import unnamed.Action;

final class SmsFailureCallback implements Action {
   public final void perform() {
      GameScreen.showMessage("Gửi tin nhắn thất bại");
   }
}
