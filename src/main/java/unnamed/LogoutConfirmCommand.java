/*
 * Logs out after confirmation: closes the hub menu, drops the server connection, resets the login
 * board and empties the cached friend, search, diary and pending lists before closing the dialog.
 */
package unnamed;

import main.GameScreen;

final class LogoutConfirmCommand implements Action {

   LogoutConfirmCommand(LogoutCommand command) {
      this.command = command;
   }

   public final void perform() {
      this.command.owner.close();
      PacketSender.getInstance().disconnect();
      GameScreen.loginBoard.reset();
      ItemStore.clearVector(ItemStore.getInstance().friendList);
      ItemStore.clearVector(ItemStore.getInstance().searchResults);
      ItemStore.clearVector(ItemStore.getInstance().diaryList);
      ItemStore.clearVector(ItemStore.getInstance().pendingList);
      // The pending list is emptied but keeps its Vector; the other three are set to null after
      // being cleared.
      ItemStore.getInstance().friendList = null;
      ItemStore.getInstance().searchResults = null;
      ItemStore.getInstance().diaryList = null;
      GameScreen.closeDialog();
   }

   private LogoutCommand command;
}
