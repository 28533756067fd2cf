/*
 * Operate command drawn as an icon: the shared icon frame, with info panel frame 0 offset 5 pixels
 * right and 3 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class OperationButton extends Label
{
    OperationButton(HatcheryScreen parent, String text, Action action)
    {
        super(text, action);
    }

    @Override
    public final void draw(Graphics g, int x, int y)
    {
        g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
        GameAssets.instance.infoPanel.drawFrame(0, x + 5, y + 3, 0, g);
    }
}
