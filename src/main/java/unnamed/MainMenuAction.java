package unnamed;

import java.util.Vector;

import main.GameScreen;

final class MainMenuAction implements Action {

   final GameTableListScreen menu;


   MainMenuAction(GameTableListScreen menu) {
      this.menu = menu;
   }

   public final void perform() {
      Vector items;
      (items = new Vector()).addElement(new Label("Cập nhật", new UpdateAction(this)));
      items.addElement(new Label("Tìm bàn chơi", new FindTableAction(this)));
      items.addElement(GameTableScreen.rankingButton);
      items.addElement(GameTableScreen.achievementButton);
      GameScreen.introScreen.setItems(items, 0);
   }
}
