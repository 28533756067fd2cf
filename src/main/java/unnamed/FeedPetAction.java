/*
 * Feeds the pet selected in the list screen, and sends a feed request only while that pet is
 * hungry.
 */
package unnamed;

final class FeedPetAction implements Action {
   FeedPetAction(PetAction petAction) {
   };

   public final void perform() {
      main.GameScreen.showLoading("Xin chờ");
      Pet pet = (Pet)ListScreen.getInstance().selectedItem();
      if(pet.hungry) {
         PacketSender.getInstance().feedPet(pet.id);
      } else {
         main.GameScreen.showMessage("Vật nuôi đã no!");
      }

   }
}
