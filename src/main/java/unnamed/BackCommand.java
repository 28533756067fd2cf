package unnamed;

final class BackCommand implements Action {
   private MessageScreen screen;

   BackCommand(MessageScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.goBack();
   }
}
