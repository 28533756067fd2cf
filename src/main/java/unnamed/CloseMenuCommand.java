package unnamed;

final class CloseMenuCommand implements Action {

   CloseMenuCommand(TabMenuCommand owner) {
      this.owner = owner;
   }

   public final void perform() {
      TabMenuCommand menuCommand = this.owner;
      menuCommand.owner.back();
   }

   private TabMenuCommand owner;
}
