/*
 * Builds the main popup menu and hands it to the popup with argument 0. The shared BaseScreen
 * items come first, followed by entries for quests, daily quests, exchange, top-up, password
 * change, leaderboard, forum and exit.
 */
package unnamed;

import java.util.Vector;

final class OpenMainMenuAction implements Action {
   OpenMainMenuAction(GardenScreen garden) {
      this.garden = garden;
   };

   public final void perform() {
      Vector menu = new Vector();

      // Copying each item into a new Vector means the entries appended below never change
      // BaseScreen.menuItems.
      for(int i = 0; i < BaseScreen.menuItems.size(); ++i) {
         menu.addElement(BaseScreen.menuItems.elementAt(i));
      }

      menu.addElement(new Label("Nhiệm vụ", new ShowQuestAction(this)));
      menu.addElement(new Label("Nhiệm vụ mỗi ngày", new DailyQuestAction(this)));
      menu.addElement(BaseScreen.exchangeCommand);
      menu.addElement(BaseScreen.topUpCommand);
      menu.addElement(new Label("Đổi mật khẩu", new OpenChangePasswordAction(this)));
      menu.addElement(new Label("Bảng Xếp Hạng", new ShowLeaderboardAction(this)));
      menu.addElement(new Label("Diễn đàn", new ForumMoveAction(this)));
      menu.addElement(new Label("Thoát", new LeaveGardenAction(this)));
      main.GameScreen.popupMenu.setItems(menu, 0);
   }

   final GardenScreen garden;
}
