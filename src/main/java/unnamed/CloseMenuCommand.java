/*
 * Leaves the chat screen through back when picked from the tab popup menu.
 */
package unnamed;

final class CloseMenuCommand implements Action {

   CloseMenuCommand(TabMenuCommand owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.owner.back();
   }

   private TabMenuCommand owner;
}
