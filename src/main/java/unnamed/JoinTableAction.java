/*
 * Joins the table selected in the shared table list: a locked table opens the password dialog,
 * whose confirm action sends the request, while an open one is requested at once with an empty
 * password.
 */
package unnamed;

import main.GameScreen;

final class JoinTableAction implements Action {

   /**
    * Also read by the password action for its room id.
    */
   final GameTableListScreen menu;


   JoinTableAction(GameTableListScreen menu) {
      this.menu = menu;
   }

   public final void perform() {
      TableRow selected;
      if((selected = (TableRow)GameTableListScreen.getInstance().getSelectedItem()).locked) {
         GameScreen.inputDialog.open("Mật khẩu", new JoinLockedTableAction(this, selected), 0);
         GameScreen.inputDialog.onShow();
      } else {
         GameScreen.showLoading("Thế Giới Game Di Động \n www.gameportal.example ");
         PacketSender.getInstance().requestJoinTable(this.menu.roomId, selected.id, "");
      }
   }
}
