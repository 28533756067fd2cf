package unnamed;

final class ViewFriendAction implements Action {
   ViewFriendAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      ListScreen.getInstance().release();
      Companion friend;
      if((friend = (Companion)ListScreen.getInstance().selectedItem()) != null) {
         PlayerInfoScreen.getInstance().show(friend);
      }

   }
}
