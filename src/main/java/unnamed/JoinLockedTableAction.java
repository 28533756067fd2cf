/*
 * Sends a join request for a password-protected table, using the room of the JoinTableAction that
 * built it and the text typed into the shared input dialog.
 */
package unnamed;

import main.GameScreen;

final class JoinLockedTableAction implements Action {

   private JoinTableAction parent;
   private final TableRow table;


   JoinLockedTableAction(JoinTableAction parent, TableRow table) {
      this.parent = parent;
      this.table = table;
   }

   public final void perform() {
      GameScreen.showLoading("Xin chờ");
      PacketSender.getInstance().requestJoinTable(this.parent.menu.roomId, this.table.id, GameScreen.inputDialog.input.getText());
   }
}
