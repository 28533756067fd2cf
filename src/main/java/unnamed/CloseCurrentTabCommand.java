package unnamed;

final class CloseCurrentTabCommand implements Action {

   CloseCurrentTabCommand(ChatPanel2 owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.removeTab(this.owner.getTab(this.owner.activeIndex));
   }

   private ChatPanel2 owner;
}
