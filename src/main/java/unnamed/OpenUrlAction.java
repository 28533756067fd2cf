/*
 * Opens a stored URL through the platform after closing the current dialog, then ends the MIDlet;
 * if the platform cannot handle it, it shows a message containing the URL instead.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameScreen;
import main.SkyGardenMidlet;

final class OpenUrlAction implements Action {
   private final String url;

   OpenUrlAction(GameMessageHandler handler, String url) {
      this.url = url;
   }

   public final void perform() {
      try {
         GameScreen.closeDialog();
         SkyGardenMidlet.instance.platformRequest(this.url);
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
         GameScreen.showMessage("Không mở được trang " + this.url);
      }
   }
}
