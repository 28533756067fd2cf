/*
 * Lists each owned decoration in a popup, labelled name(count), so a count of 2 shows "(2)" after
 * the name.
 */
package unnamed;

import java.util.Vector;

final class DecorationListAction
	implements Action {
	final GardenScreen view;

	DecorationListAction(GardenScreen view) {
		this.view = view;
	}

	public final void perform() {
		Vector menuItems = new Vector();
		int i = 0;
		int count = ItemStore.getInstance().toyItems.size();

		// One entry per ToyItem; choosing it runs PlaceDecorationAction for that item.
		while (i < count) {
			ToyItem aura;
			menuItems.addElement(new DecorationChoiceItem(this, (new StringBuffer(String.valueOf((aura = (ToyItem) ItemStore.getInstance().toyItems.elementAt(i)).label))).append("(").append(aura.count).append(")").toString(), new PlaceDecorationAction(this, aura), aura));
			++i;
		}

		// With no decorations owned, offers the shop instead of an empty popup.
		if (menuItems.size() > 0) {
			main.GameScreen.popupMenu.show(menuItems, main.GameScreen.centerX, main.GameScreen.screenHeight - main.GameScreen.bottomBarHeight - 65, 32);
		} else {
			main.GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new BuyDecorationAction(this));
		}
	}
}
