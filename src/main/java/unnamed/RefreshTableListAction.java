/*
 * Shows a message and asks the server for the table list of the room whose id is held by the
 * parent menu.
 */
package unnamed;

import main.GameScreen;

final class RefreshTableListAction implements Action {

   private TableListMenuAction parent;


   RefreshTableListAction(TableListMenuAction parent) {
      this.parent = parent;
   }

   public final void perform() {
      GameScreen.showMessage("Thế Giới Game Di Động \n www.gameportal.example ");
      PacketSender.getInstance().requestTableList(this.parent.menu.roomId);
   }
}
