/*
 * Pops up the garden's info and diary entries and the shared message command, centered
 * horizontally 65 pixels above the bottom bar.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class PersonalMenuAction implements Action
{
	private GardenScreen owner;
	
	PersonalMenuAction(GardenScreen owner)
	{
		this.owner = owner;
	}
	
	public final void perform()
	{
		final Vector items = new Vector();
		items.addElement(GardenScreen.getInfoMenu(owner));
		items.addElement(GardenScreen.getDiaryMenu(owner));
		items.addElement(BaseScreen.messageCommand);
		GameScreen.popupMenu.show(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
	}
}
