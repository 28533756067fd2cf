package unnamed;

final class OpenShopAction implements Action {
   OpenShopAction(GardenScreen garden) {
   };

   public final void run() {
      ChoiceDialog.getInstance().open();
   }
}
