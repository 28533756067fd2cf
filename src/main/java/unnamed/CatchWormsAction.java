/*
 * Catches the worm on the selected pot by scanning the owned animals for one whose catch worm
 * matches, then requests the catch or offers the shop.
 */
package unnamed;

final class CatchWormsAction
	implements Action {
	final GardenScreen view;

	CatchWormsAction(GardenScreen view) {
		this.view = view;
	}

	public final void perform() {
		PotItem plant;
		// Needs both a worm and a locked flower; otherwise the no-worm message shows.
		if ((plant = (PotItem) this.view.items[this.view.selectedIndices[0]]).flower.worm != null && plant.flower.locked) {
			boolean found = false;
			int i = 0;
			int count = ItemStore.getInstance().animalItems.size();

			// look for an owned bird that matches the worm on this plot
			while (true) {
				if (i < count) {
					if (((Pet) ItemStore.getInstance().animalItems.elementAt(i)).catchWormId != plant.flower.worm.id) {
						++i;
						continue;
					}

					found = true;
				}

				if (found) {
					PacketSender.getInstance().requestCatchWorm(this.view.ownerId, this.view.selectedIndices[0]);
				} else {
					main.GameScreen.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new BuyBirdAction(this));
				}

				return;
			}
		} else {
			main.GameScreen.showMessage("Cây không có sâu");
		}
	}
}
