package unnamed;

final class InputQuantityAction implements Action {
   InputQuantityAction(GardenScreen garden) {
      this.garden = garden;
   }

   public final void perform() {
      main.GameScreen.soundPlayer.open("Nhập vào số lượng", new ConfirmQuantityAction(this), 1);
      main.GameScreen.soundPlayer.onShow();
   }

   final GardenScreen garden;
}
