/*
 * Feed command drawn as an icon: the shared icon frame, with the toy icon given at construction
 * highlighted on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Feed button, drawn with the food icon
final class FeedButton extends Label
{
    private final ToyInfo icon;

    FeedButton(HatcheryScreen parent, String text, Action action, ToyInfo icon)
    {
        super(text, action);
        this.icon = icon;
    }

    @Override
    public final void draw(Graphics g, int x, int y)
    {
        // The frame is drawn first so the icon lies over it.
        g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
        icon.drawHighlight(g, x, y);
    }
}
