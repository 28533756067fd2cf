/*
 * Builds the chat screen's tab popup menu from the screen's shared close-tab item and a new entry
 * that leaves the chat screen, then passes it to the game's popup menu.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class TabMenuCommand implements Action {

   TabMenuCommand(ChatScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      Vector menu = new Vector();
      // the first tab cannot be closed
      if(this.owner.activeIndex != 0) {
         menu.addElement(this.owner.closeItem);
      }

      // Always added. Its CloseMenuCommand reaches the chat screen through owner, so that field is
      // left package-visible.
      menu.addElement(new Label("Đóng", new CloseMenuCommand(this)));
      GameScreen.popupMenu.setItems(menu, 0);
   }

   final ChatScreen owner;
}
