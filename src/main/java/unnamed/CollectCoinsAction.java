/*
 * Collects coins from the selected pot, or floats a red notice above it when it has none.
 */
package unnamed;

final class CollectCoinsAction
	implements Action {
	private GardenScreen view;

	CollectCoinsAction(GardenScreen screen) {
		this.view = screen;
	}

	public final void perform() {
		if (((PotItem) this.view.items[this.view.selectedIndices[0]]).hasCoins()) {
			PacketSender.getInstance().requestCollectCoins(this.view.ownerId, this.view.selectedIndices[0]);
		} else {
			// Column is index % columnCount and row is index / columnCount; with 4 columns, index
			// 6 is column 2, row 1.
			int index = this.view.selectedIndices[0];
			int x = this.view.columnX[index % this.view.columnCount];
			int y = this.view.rowY[index / this.view.columnCount];
			(new FloatText()).show("Hết rồi", x - 20, y - 20, 16711680, 0);
		}
	}
}
