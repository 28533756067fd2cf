package unnamed;

import main.GameScreen;

final class UseTreeAction implements Action {
	private TreePickerPanel owner;

	UseTreeAction(TreePickerPanel owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (this.owner.treeCount > 0
				&& this.owner.selectedIndex < this.owner.treeCount) {
			Enemy2 tree = (Enemy2) this.owner.trees
					.elementAt(this.owner.selectedIndex);
			int slot = InventoryScreen.spawnParticles().cursor;
			if (InventoryScreen.spawnParticles().slots[slot].id >= 0) {
				slot = InventoryScreen.spawnParticles().findEmptySlot();
			}
			if (slot >= InventoryScreen.spawnParticles().slotCount) {
				GameScreen.showMessage("Vườn bạn đã đầy hoa.");
				return;
			}
			this.owner.clear();
			InventoryScreen.spawnParticles().placeItem(tree, this.owner.selectedIndex,
					slot);
			return;
		}
		GameScreen.showMessage("Trong kho bạn hết chậu!");
	}
}
