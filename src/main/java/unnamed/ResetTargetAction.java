package unnamed;

final class ResetTargetAction implements Action {
   ResetTargetAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      if(GardenScreen.getInstance().tabIndex != -1) {
         GardenScreen.getInstance().tabIndex = -1;
      }

      ListScreen.getInstance().release();
   }
}
