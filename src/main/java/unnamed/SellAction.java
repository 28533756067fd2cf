/*
 * Starts a sale of the selected item in the current category. An out-of-range selection, or an
 * item of kind 2, 4 or 5, only shows a message; anything else opens the shared quantity dialog,
 * which SellQuantityAction confirms.
 */
package unnamed;

import main.GameScreen;

final class SellAction implements Action {
	private ItemGridScreen owner;

	SellAction(ItemGridScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (owner.selectedIndex < 0
				|| owner.selectedIndex >= owner.itemLists[owner.category]
						.size()) {
			GameScreen.showMessage("Vui lòng chọn vật phẩm");
			return;
		}
		OwnedItem item;
		if ((item = (OwnedItem) owner.itemLists[owner.category]
				.elementAt(owner.selectedIndex)).kind == 2
				|| item.kind == 5
				|| item.kind == 4) {
			GameScreen.showMessage("Vật phẩm này không thể bán");
			return;
		}
		GameScreen.inputDialog.open("Số lượng "+item.label+
				" muốn bán", new SellQuantityAction(this,item), 1);
		GameScreen.inputDialog.onShow();
	}
}
