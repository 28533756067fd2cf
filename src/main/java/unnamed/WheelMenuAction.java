/*
 * Opens a popup menu on the wheel screen with a details entry and a winners-list entry, the first
 * one preselected.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

/**
 * Soft-key action — show the wheel menu (details, winners list).
 */
final class WheelMenuAction implements Action {

    final LuckyWheelScreen wheelScreen;

    WheelMenuAction(LuckyWheelScreen wheelScreen) {
        this.wheelScreen = wheelScreen;
    }

    public final void perform() {
        Vector<Label> menuItems = new Vector<Label>();
        // Each item action is given this action object rather than the wheel screen itself.
        menuItems.addElement(new Label("Chi tiết", new WheelDetailsAction(this)));
        menuItems.addElement(new Label("Danh sách trúng thưởng", new ShowWheelWinnersAction(this)));
        GameScreen.popupMenu.setItems(menuItems, 0);
    }
}
