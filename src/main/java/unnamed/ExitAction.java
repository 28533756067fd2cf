package unnamed;

final class ExitAction implements Action {

   private MainMenu menu;


   ExitAction(MainMenu menu) {
      this.menu = menu;
   }

   public final void perform() {
      MainMenu.releaseResources();
   }
}
