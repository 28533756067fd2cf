/*
 * Plants the selected picker item. It uses the garden's selected slot, or findEmptySlot if that
 * slot already holds an id of 0 or more. A slot index at or past slotCount reports a full garden.
 * The item is read before clear drops the picker's list.
 */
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
			PotItem tree = (PotItem) this.owner.trees
					.elementAt(this.owner.selectedIndex);
			int slot = GuardGardenScreen.getInstance().selectedIndex;
			if (GuardGardenScreen.getInstance().slots[slot].id >= 0) {
				slot = GuardGardenScreen.getInstance().findEmptySlot();
			}
			if (slot >= GuardGardenScreen.getInstance().slotCount) {
				GameScreen.showMessage("Vườn bạn đã đầy hoa.");
				return;
			}
			this.owner.clear();
			GuardGardenScreen.getInstance().placeItem(tree, this.owner.selectedIndex,
					slot);
			return;
		}
		GameScreen.showMessage("Trong kho bạn hết chậu!");
	}
}
