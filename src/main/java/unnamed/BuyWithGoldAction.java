/*
 * Buys count units of an item from wallet 0 (money[0]). A non-positive count or a short balance is
 * refused. Otherwise a buy or hatchery-buy request with 0 as its last argument goes out, and the
 * dialog and item panel close.
 */
package unnamed;

import main.SkyGardenMidlet;

final class BuyWithGoldAction implements Action {
    private final int count;
    private final InfoBox item;

    BuyWithGoldAction(TieredGardenScreen screen, int count, InfoBox item) {
        this.count = count;
        this.item = item;
    }

    public final void perform() {
        if (this.count <= 0) {
            main.GameScreen.showMessage("Số lượng mua phải lớn hơn 0");
        } else if (SkyGardenMidlet.session.money[0] < this.item.money[0] * this.count) {
            main.GameScreen.showMessage("Không đủ tiền");
            // The grid's purchase amount returns to 1 after a shortfall or a sent request, but not
            // after a non-positive count.
            ItemGridScreen.getInstance().amount = 1;
        } else {
            if (TieredGardenScreen.activeKind == 0) {
                PacketSender.getInstance().requestBuy(this.item.type, this.item.id, this.count, 0);
            } else {
                PacketSender.getInstance().requestHatcheryBuy(this.item.type, this.item.id, this.count, 0);
            }

            main.GameScreen.closeDialog();
            ItemGridScreen.getInstance().showPanel(false, 1);
            ItemGridScreen.getInstance().amount = 1;
        }
    }
}
