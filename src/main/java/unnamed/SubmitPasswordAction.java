/*
 * Sends the change-password request with the session tag, both passwords and the midlet's referral
 * code, then shows a loading message.
 */
package unnamed;

import main.SkyGardenMidlet;

final class SubmitPasswordAction implements Action {
   SubmitPasswordAction(ChangePasswordAction action, String oldPassword, String newPassword) {
      this.oldPassword = oldPassword;
      this.newPassword = newPassword;
   };

   public final void perform() {
      PacketSender.getInstance().changePassword(SkyGardenMidlet.session.tag, this.oldPassword, this.newPassword, SkyGardenMidlet.referralCode);
      main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
   }

   private final String oldPassword;
   private final String newPassword;
}
