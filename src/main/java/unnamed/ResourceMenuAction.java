package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ResourceMenuAction implements Action
{
	private GardenScreen owner;
	
	ResourceMenuAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void perform()
	{
		final Vector vector = new Vector();
		vector.addElement(GardenScreen.getLevelUpMenu(owner));
		vector.addElement(GardenScreen.getLotteryMenu(owner));
		GameScreen.introScreen.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
	}
}
