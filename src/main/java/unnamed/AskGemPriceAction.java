package unnamed;

final class AskGemPriceAction implements Action {
    AskGemPriceAction(TieredGardenScreen screen) {
    }

    public final void perform() {
        if (TieredGardenScreen.currency == 0) {
            PacketSender.getInstance().sendByteOnlyG(0);
        } else {
            PacketSender.getInstance().sendByteOnlyR(0);
        }

        main.GameScreen.closeDialog();
    }
}
