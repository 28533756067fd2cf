/*
 * Fills the shared popup menu with four choices: own rank, landlords, level and close. Each
 * choice's action holds this object, which is how it reaches the garden.
 */
package unnamed;

import java.util.Vector;

final class RankingMenuAction implements Action {
   RankingMenuAction(GardenScreen garden) {
      this.garden = garden;
   };

   public final void perform() {
      Vector menu;
      (menu = new Vector()).addElement(new Label("Vị trí của tôi", new ShowMyRankAction(this)));
      menu.addElement(new Label("Địa chủ", new ShowLandlordRankingAction(this)));
      menu.addElement(new Label("Cấp độ", new ShowLevelAction(this)));
      menu.addElement(new Label("Đóng", new CloseMenuAction(this)));
      main.GameScreen.popupMenu.setItems(menu, 0);
   }

   final GardenScreen garden;
}
