package unnamed;

final class InputQuantityAction implements Action {
   InputQuantityAction(GardenScreen garden) {
      this.garden = garden;
   }

   public final void perform() {
      main.GameScreen.soundPlayer.prompt("Nhập vào số lượng", new ConfirmQuantityAction(this), 1);
      main.GameScreen.soundPlayer.show();
   }

   final GardenScreen garden;
}
