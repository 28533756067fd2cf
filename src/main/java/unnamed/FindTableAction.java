/*
 * Shows a wait message and asks the server for a free table in the room whose id the parent's
 * table list holds.
 */
package unnamed;

import main.GameScreen;

final class FindTableAction implements Action {

   private TableListMenuAction parent;


   FindTableAction(TableListMenuAction parent) {
      this.parent = parent;
   }

   public final void perform() {
      GameScreen.showMessage("Xin chờ");
      PacketSender.getInstance().requestFreeTable(this.parent.menu.roomId);
   }
}
