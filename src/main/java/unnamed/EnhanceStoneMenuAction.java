/*
 * Builds the popup of enhancement stones from the toy list, taking only toys with id 67 or 68, and
 * shows it above the bottom bar. With no such toy nothing appears.
 */
package unnamed;

import java.util.Vector;

final class EnhanceStoneMenuAction implements Action { EnhanceStoneMenuAction(GardenScreen garden) { this.garden = garden; };

  public final void perform() {
    Vector items = new Vector();
    Vector toys = ItemStore.getInstance().toyList;

    for(int i = 0; i < toys.size(); ++i) {
      Drawable toy;
      if((toy = (ToyInfo)toys.elementAt(i)).id == 67 || toy.id == 68) {
        InfoBox info = (InfoBox)toys.elementAt(i);
        int id = toy.id;
        items.addElement(new EnhanceStoneItem(this, info.label, new EnhanceWithStoneAction(this, id), new ShowStoneInfoAction(this, id, info), info));
        // In the guard garden the list is cut down to the stone whose id matches the selected
        // slot's flower kindId. With toys 67 then 68 and kindId 68, 67 is added, then 68 makes two
        // entries, so 67 is dropped. With kindId 67 the loop stops after 67 and 68 is never added.
        if(!(main.GameScreen.currentScene instanceof GardenScreen) && GuardGardenScreen.getInstance().slots[GuardGardenScreen.getInstance().selectedIndex].flower.kindId == toy.id) {
          if(items.size() <= 1) break;

          items.removeElementAt(0);
        }
      }
    }

    if(items.size() > 0) {
      main.GameScreen.popupMenu.show(items, main.GameScreen.centerX, main.GameScreen.screenHeight - main.GameScreen.bottomBarHeight - 65, 32);
    }

  }

  final GardenScreen garden;
}
