package unnamed;

import main.GameScreen;

final class PasswordCallback implements Action {

   private SelectAction parent;
   private final TableRow table;


   PasswordCallback(SelectAction parent, TableRow table) {
      this.parent = parent;
      this.table = table;
   }

   public final void perform() {
      GameScreen.showLoading("Xin chờ");
      PacketSender.getInstance().sendShortsAndText(this.parent.menu.selectedIndex2, this.table.id, GameScreen.soundPlayer.panel.getText());
   }
}
