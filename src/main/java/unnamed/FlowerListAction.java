/*
 * Opens the seed picker above the bottom bar. Each seed stack in the store becomes an entry
 * "name(count)" whose action plants that flower.
 */
package unnamed;

import java.util.Vector;

final class FlowerListAction
	implements Action {
	final GardenScreen view;

	FlowerListAction(GardenScreen view) {
		this.view = view;
	}

	public final void perform() {
		Vector menuItems = new Vector();
		int i = 0;
		int count = ItemStore.getInstance().seedItems.size();

		while (i < count) {
			Flower flower;
			menuItems.addElement(new FlowerChoiceItem(this, (new StringBuffer(String
							.valueOf((flower = (Flower) ItemStore.getInstance().seedItems.elementAt(i)).label)))
						.append("(").append(flower.count).append(")").toString(), new PlantFlowerAction(this, flower),
						flower));
			++i;
		}

		// Having no seeds at all gives a confirm dialog that leads to buying flowers, instead of
		// an empty popup.
		if (menuItems.size() > 0) {
			main.GameScreen.popupMenu.show(menuItems, main.GameScreen.centerX,
					main.GameScreen.screenHeight - main.GameScreen.bottomBarHeight - 65, 32);
		} else {
			main.GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new BuyFlowerAction(this));
		}
	}
}
