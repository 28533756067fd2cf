/*
 * Requests the image of the gift selected in the shared list screen, then shows a wait dialog.
 */
package unnamed;

final class ShowGiftDetailAction implements Action {
   ShowGiftDetailAction(GardenScreen garden) {
   };

   public final void perform() {
      Drawable item = ListScreen.getInstance().selectedItem();
      PacketSender.getInstance().requestGiftImage(item.id);
      main.GameScreen.showLoading("Xin chờ");
   }
}
