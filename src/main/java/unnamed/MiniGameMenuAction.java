/*
 * Pops up a menu with the garden's getTienLenMenu and getLotteryMenu entries, centered
 * horizontally 65 pixels above the bottom bar.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class MiniGameMenuAction implements Action
{
	private GardenScreen owner;
	
	MiniGameMenuAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final Vector vector = new Vector();
		vector.addElement(GardenScreen.getTienLenMenu(owner));
		vector.addElement(GardenScreen.getLotteryMenu(owner));
		GameScreen.popupMenu.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
	}
}
