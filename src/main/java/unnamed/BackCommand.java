package unnamed;

final class BackCommand implements Action {
   private CardField screen;

   BackCommand(CardField screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.clear();
   }
}
