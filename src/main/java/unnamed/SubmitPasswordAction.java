package unnamed;

import main.SkyGardenMidlet;

final class SubmitPasswordAction implements Action {
   SubmitPasswordAction(ChangePasswordAction action, String first, String second) {
      this.first = first;
      this.second = second;
   };

   public final void perform() {
      PacketSender.getInstance().changePassword(SkyGardenMidlet.session.tag, this.first, this.second, SkyGardenMidlet.referralCode);
      main.GameScreen.showLoading("Thế Giới Game Di Động \n www.mobilegames.example ");
   }

   private final String first;
   private final String second;
}
