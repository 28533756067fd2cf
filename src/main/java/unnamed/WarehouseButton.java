/*
 * Warehouse command drawn as an icon: the shared icon frame, with info panel frame 2 offset 5
 * pixels right and 3 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Warehouse button
final class WarehouseButton extends Label
{
    WarehouseButton(HatcheryScreen parent, String text, Action action)
    {
        super(text, action);
    }

    @Override
    public final void draw(Graphics g, int x, int y)
    {
        g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
        GameAssets.instance.infoPanel.drawFrame(2, x + 5, y + 3, 0, g);
    }
}
