package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ItemMenuAction implements Action
{
	private GardenScreen owner;
	
	ItemMenuAction(GardenScreen owner)
	{
		this.owner = owner;
	}
	
	public final void perform()
	{
		final Vector vector = new Vector();
		vector.addElement(GardenScreen.getInfoMenu(owner));
		vector.addElement(GardenScreen.getDiaryMenu(owner));
		vector.addElement(BaseScreen.messageCommand);
		GameScreen.introScreen.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.bottomBarHeight - 65, 32);
	}
}
