package unnamed;

final class OpenShopAction implements Action {
   OpenShopAction(GardenScreen garden) {
   };

   public final void perform() {
      ChoiceDialog.getInstance().release();
   }
}
