/*
 * Opens the main toolbar popup with six menus in a fixed order: action, shop, storage, mini-game,
 * personal and friends. It reuses the menu objects held by the owning GardenScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ToolbarMenuAction implements Action
{
	private GardenScreen owner;
	
	ToolbarMenuAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final Vector vector = new Vector();
		vector.addElement(GardenScreen.getActionMenu(owner));
		vector.addElement(this.owner.shopMenu);
		vector.addElement(this.owner.storageMenu);
		vector.addElement(GardenScreen.getMiniGameMenu(owner));
		vector.addElement(GardenScreen.getPersonalMenu(owner));
		vector.addElement(GardenScreen.getFriendsMenu(owner));
		// Uses the same position as the plot menu.
		GameScreen.popupMenu.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
	}
}
