/*
 * Lists the garden's pets in the list screen with a feed command. When the garden has no pets, it
 * asks the user to confirm opening the shop to buy one.
 */
package unnamed;

final class PetAction implements Action {
   PetAction(FarmMenuAction menu) {
      this.menu = menu;
   };

   public final void perform() {
      if(this.menu.garden.pets.size() > 0) {
         Label feedItem = new Label("Cho ăn", new FeedPetAction(this));
         ListScreen.getInstance().setItems(this.menu.garden.pets);
         ListScreen.getInstance().open("Vật nuôi", feedItem, null, null);
      } else {
         main.GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new BuyPetAction(this));
      }

   }

   final FarmMenuAction menu;
}
