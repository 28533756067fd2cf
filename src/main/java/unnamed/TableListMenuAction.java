/*
 * Builds the table-list popup: refresh and find-table entries holding this action, then the shared
 * ranking and achievement buttons.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class TableListMenuAction implements Action {

   final GameTableListScreen menu;


   TableListMenuAction(GameTableListScreen menu) {
      this.menu = menu;
   }

   public final void perform() {
      Vector items;
      (items = new Vector()).addElement(new Label("Cập nhật", new RefreshTableListAction(this)));
      items.addElement(new Label("Tìm bàn chơi", new FindTableAction(this)));
      items.addElement(GameTableScreen.rankingButton);
      items.addElement(GameTableScreen.achievementButton);
      GameScreen.popupMenu.setItems(items, 0);
   }
}
