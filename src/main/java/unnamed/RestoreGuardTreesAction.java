/*
 * Sends a guard-garden request with argument 1, deducts the price from the session's pending
 * amount for currency 1, then closes the dialog.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class RestoreGuardTreesAction implements Action {
   private final int price;

   RestoreGuardTreesAction(GameMessageHandler handler, int price) {
      this.price = price;
   }

   public final void perform() {
      PacketSender.getInstance().requestGuardGarden((byte)1);
      SkyGardenMidlet.session.subtractPending(this.price, 1);
      GameScreen.closeDialog();
   }
}
