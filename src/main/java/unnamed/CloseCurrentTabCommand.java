/*
 * Closes the chat tab that is active at the moment of the action by passing it to removeTab.
 */
package unnamed;

final class CloseCurrentTabCommand implements Action {

   CloseCurrentTabCommand(ChatScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.removeTab(this.owner.getTab(this.owner.activeIndex));
   }

   private ChatScreen owner;
}
