package unnamed;

import main.GameScreen;

final class PasswordCallback implements Action {

   private SelectAction parent;
   private final HealthBar item;


   PasswordCallback(SelectAction parent, HealthBar item) {
      this.parent = parent;
      this.item = item;
   }

   public final void perform() {
      GameScreen.showLoading("Xin chờ");
      PacketSender.getInstance().sendShortsAndText(this.parent.menu.selectedIndex2, this.item.id, GameScreen.soundPlayer.panel.getText());
   }
}
