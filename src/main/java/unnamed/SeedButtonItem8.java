package unnamed;

import javax.microedition.lcdui.Graphics;

final class SeedButtonItem8 extends Label
{
	
	SeedButtonItem8(GardenScreen owner, String text, Action action)
	{
		super(text, action);
	}

	public final void draw(final Graphics g, final int n, final int n2)
	{
		g.drawImage(GameAssets.instance.moonImage, n, n2, 0);
		GameAssets.instance.infoPanel.drawFrame(11, n + 5, n2 + 2, 0, g);
	}
}
