package unnamed;

import main.GameScreen;

final class SelectAction implements Action {

   final GameTableListScreen menu;


   SelectAction(GameTableListScreen menu) {
      this.menu = menu;
   }

   public final void perform() {
      TableRow selected;
      if((selected = (TableRow)GameTableListScreen.getInstance().getSelectedItem()).hasBadge) {
         GameScreen.soundPlayer.open("Mật khẩu", new PasswordCallback(this, selected), 0);
         GameScreen.soundPlayer.onShow();
      } else {
         GameScreen.showLoading("Thế Giới Game Di Động \n www.gameportal.example ");
         PacketSender.getInstance().sendShortsAndText(this.menu.selectedIndex2, selected.id, "");
      }
   }
}
