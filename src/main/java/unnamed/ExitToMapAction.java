package unnamed;

final class ExitToMapAction implements Action {
   ExitToMapAction(FriendMenuOpenAction menu) {
   };

   public final void perform() {
      ListScreen.getInstance().release();
      FriendSearchPrompt.getInstance().open();
   }
}
