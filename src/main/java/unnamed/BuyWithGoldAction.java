package unnamed;

import main.SkyGardenMidlet;

final class BuyWithGoldAction implements Action {
    private final int count;
    private final InfoBox item;

    BuyWithGoldAction(AvatarShopScreen screen, int count, InfoBox item) {
        this.count = count;
        this.item = item;
    }

    public final void perform() {
        if (this.count <= 0) {
            main.GameScreen.showMessage("Số lượng mua phải lớn hơn 0");
        } else if (SkyGardenMidlet.session.wallet[0] < this.item.offsets[0] * this.count) {
            main.GameScreen.showMessage("Không đủ tiền");
            ScreenManager.getCurrent().pendingAction = 1;
        } else {
            if (AvatarShopScreen.currency == 0) {
                PacketSender.getInstance().sendByteShortsByte(this.item.align, this.item.id, this.count, 0);
            } else {
                PacketSender.getInstance().sendFourInts(this.item.align, this.item.id, this.count, 0);
            }

            main.GameScreen.closeDialog();
            ScreenManager.getCurrent().showPanel(false, 1);
            ScreenManager.getCurrent().pendingAction = 1;
        }
    }
}
