/*
 * Builds the farm popup menu for the garden screen. Each entry's action holds this object so it
 * can reach the garden.
 */
package unnamed;

import java.util.Vector;

final class FarmMenuAction implements Action { FarmMenuAction(GardenScreen garden) { this.garden = garden; };

  public final void perform() {
    Vector menu = new Vector();

    // The first entry is added only when completedRows is at least 1.
    if (this.garden.completedRows > 0) {
      menu.addElement(new Label("Hạ tầng mây", new LowerCloudLayerAction(this)));
    }

    menu.addElement(new Label("Hàng Loạt", new BulkMenuAction(this)));
    menu.addElement(new Label("Trang trí", new UpgradeAction(this)));
    menu.addElement(new Label("Vật nuôi", new PetAction(this)));
    main.GameScreen.popupMenu.setItems(menu, 1);
  }

  final GardenScreen garden;
}
