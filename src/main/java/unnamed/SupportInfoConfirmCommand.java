package unnamed;

import main.GameScreen;

final class SupportInfoConfirmCommand implements Action {

   SupportInfoConfirmCommand(SupportInfoCommand owner) {
      this.owner = owner;
   }

   public final void perform() {
      SupportInfoCommand supportCommand = this.owner;
      supportCommand.owner.close();
      PacketSender.getInstance().flush();
      GameScreen.animationManager.reset();
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().friendList);
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().searchResults);
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().diaryList);
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().pendingList);
      ItemStore.getInstance().friendList = null;
      ItemStore.getInstance().searchResults = null;
      ItemStore.getInstance().diaryList = null;
      GameScreen.closeDialog();
   }

   private SupportInfoCommand owner;
}
