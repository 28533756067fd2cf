/*
 * Move command drawn as an icon: the shared icon frame, with bottom-panel image 9 offset 5 pixels
 * right and 3 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class MoveButton extends Label
{
    MoveButton(HatcheryScreen parent, String text, Action action)
    {
        super(text, action);
    }

    @Override
    public final void draw(Graphics g, int x, int y)
    {
        g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
        GameAssets.instance.drawBottomPanel(g, 9, x + 5, y + 3, 0);
    }
}
