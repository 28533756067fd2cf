package unnamed;

import main.GameScreen;

final class SellAction implements Action {
	private ItemPanel owner;

	SellAction(ItemPanel owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (owner.state.selectedIndex < 0
				|| owner.state.selectedIndex >= owner.state.itemLists[owner.state.activeTab]
						.size()) {
			GameScreen.showMessage("Vui lòng chọn vật phẩm");
			return;
		}
		ItemView2 item;
		if ((item = (ItemView2) owner.state.itemLists[owner.state.activeTab]
				.elementAt(owner.state.selectedIndex)).kind == 2
				|| item.kind == 5
				|| item.kind == 4) {
			GameScreen.showMessage("Vật phẩm này không thể bán");
			return;
		}
		GameScreen.soundPlayer.showConfirm("Số lượng "+item.name+
				" muốn bán", new SellQuantityAction(this,item), 1);
		GameScreen.soundPlayer.hideDialog();
	}
}
