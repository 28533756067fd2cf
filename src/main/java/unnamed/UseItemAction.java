package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class UseItemAction implements Action {
   private final int slot;

   UseItemAction(GameMessageHandler handler, int slot) {
      this.slot = slot;
   }

   public final void perform() {
      PacketSender.getInstance().sendByteB((byte)1);
      SkyGardenMidlet.session.subtractPending(this.slot, 1);
      GameScreen.closeDialog();
   }
}
