/*
 * Requests a new layer with argument 0 for the active tiered garden kind: cloud when activeKind is
 * 0, hatchery otherwise.
 */
package unnamed;

final class AskGemPriceAction implements Action {
    AskGemPriceAction(TieredGardenScreen screen) {
    }

    public final void perform() {
        if (TieredGardenScreen.activeKind == 0) {
            PacketSender.getInstance().requestNewCloudLayer(0);
        } else {
            PacketSender.getInstance().requestNewHatcheryLayer(0);
        }

        main.GameScreen.closeDialog();
    }
}
