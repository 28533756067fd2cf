package unnamed;

final class ShowPlayerInfoAction implements Action {
   ShowPlayerInfoAction(GardenScreen garden) {
   };

   public final void run() {
      Drawable item = ListScreen.getInstance().selectedItem();
      PacketSender.getInstance().requestPlayerInfo(item.id);
      main.GameScreen.showWaiting("Xin chờ");
   }
}
