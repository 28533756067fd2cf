package unnamed;

final class ShowPlayerInfoAction implements Action {
   ShowPlayerInfoAction(GardenScreen garden) {
   };

   public final void perform() {
      Drawable item = ListScreen.getInstance().selectedItem();
      PacketSender.getInstance().requestPlayerInfo(item.id);
      main.GameScreen.showLoading("Xin chờ");
   }
}
