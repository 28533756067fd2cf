/*
 * Handles a hub menu choice based on the owner's selectedIndex. Garden entries 0 and 2 are refused
 * with a message while HubMenu.active is set and the match scene's state is 1. Otherwise a loading
 * notice is shown, then the code either opens the local garden screen or sends server requests.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class GardenActionCommand implements Action {

   GardenActionCommand(HubMenu owner) {
      this.owner = owner;
   }

   public final void perform() {
      if(HubMenu.active && (this.owner.selectedIndex == 0 || this.owner.selectedIndex == 2) && MatchScene.getInstance().state == 1) {
         GameScreen.showMessage("Vườn bạn bị tấn công! Không thể thao tác trong khu vườn này");
      } else {
         GameScreen.showLoading("Chờ");
         switch(this.owner.selectedIndex) {
         case 0:
            // With HubMenu.active set, index 0 asks the server for the player's own garden instead
            // of opening the local one.
            if(HubMenu.active) {
               PacketSender.getInstance().requestGarden(SkyGardenMidlet.session.id);
               return;
            }

            // The garden screen is shown, then both selection indices and the scroll start are
            // reset to 0 and the scroll limit and target are recomputed.
            GardenScreen.getInstance().show();
            GardenScreen.getInstance().selectedIndices[1] = 0;
            GardenScreen.getInstance().selectedIndices[0] = 0;
            GardenScreen.getInstance().scrollStart = 0;
            GardenScreen.getInstance().updateScrollLimit();
            GardenScreen.getInstance().updateScrollTarget();
            GameScreen.closeDialog();
            return;
         case 1:
            // Clears any visited garden, then asks for shop, items and hatchery data, with -1
            // passed as the hatchery argument.
            HatcheryScreen.getInstance().visitedGarden = null;
            PacketSender.getInstance().requestHatcheryShop();
            PacketSender.getInstance().requestHatcheryItems();
            PacketSender.getInstance().requestHatchery(-1);
            return;
         default:
            // Any other index sets HubMenu.active before requesting the guard garden.
            HubMenu.active = true;
            PacketSender.getInstance().requestGuardGarden((byte)0);
         }
      }
   }

   private HubMenu owner;
}
