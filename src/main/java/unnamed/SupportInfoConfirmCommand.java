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
      ItemStore.clearVector(ItemStore.getInstance().bufferL);
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().bufferM);
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().bufferN);
      ItemStore.getInstance();
      ItemStore.clearVector(ItemStore.getInstance().pendingList);
      ItemStore.getInstance().bufferL = null;
      ItemStore.getInstance().bufferM = null;
      ItemStore.getInstance().bufferN = null;
      GameScreen.closeDialog();
   }

   private SupportInfoCommand owner;
}
