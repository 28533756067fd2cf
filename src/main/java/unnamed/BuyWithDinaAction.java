/*
 * Buys count units of an item from wallet 1 (money[1]). A non-positive count or a balance below
 * price times count shows a message. Otherwise a request with 1 as its last argument goes out, and
 * the dialog and item panel close.
 */
package unnamed;

import main.SkyGardenMidlet;

final class BuyWithDinaAction implements Action {
    private final int count;
    private final InfoBox item;

    BuyWithDinaAction(TieredGardenScreen screen, int count, InfoBox item) {
        this.count = count;
        this.item = item;
    }

    public final void perform() {
        if (this.count <= 0) {
            main.GameScreen.showMessage("Số lượng mua phải lớn hơn 0");
        } else if (SkyGardenMidlet.session.money[1] < this.item.money[1] * this.count) {
            main.GameScreen.showMessage("Không đủ tiền");
        } else {
            // activeKind 0 sends a plain buy request; any other value sends a hatchery buy.
            if (TieredGardenScreen.activeKind == 0) {
                PacketSender.getInstance().requestBuy(this.item.type, this.item.id, this.count, 1);
            } else {
                PacketSender.getInstance().requestHatcheryBuy(this.item.type, this.item.id, this.count, 1);
            }

            main.GameScreen.closeDialog();
            ItemGridScreen.getInstance().showPanel(false, 1);
        }
    }
}
