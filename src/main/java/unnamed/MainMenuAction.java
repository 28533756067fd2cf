package unnamed;

import java.util.Vector;

import main.GameScreen;

final class MainMenuAction implements Action {

   final MainMenu menu;


   MainMenuAction(MainMenu menu) {
      this.menu = menu;
   }

   public final void perform() {
      Vector items2;
      (items2 = new Vector()).addElement(new Label("Cập nhật", new UpdateAction(this)));
      items2.addElement(new Label("Tìm bàn chơi", new FindTableAction(this)));
      items2.addElement(GameTableScreen.rankingButton);
      items2.addElement(GameTableScreen.achievementButton);
      GameScreen.introScreen.setItems(items2, 0);
   }
}
