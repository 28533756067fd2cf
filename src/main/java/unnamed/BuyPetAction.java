/*
 * Confirm action shown when there are no pets: opens the garden shop with arguments 3 and 0, then
 * closes the dialog.
 */
package unnamed;

final class BuyPetAction implements Action {
   BuyPetAction(PetAction petAction) {
      this.petAction = petAction;
   };

   public final void perform() {
      this.petAction.menu.garden.openShop(3, 0);
      main.GameScreen.closeDialog();
   }

   private PetAction petAction;
}
