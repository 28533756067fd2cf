/*
 * Popup entry for choosing an egg: a rounded orange tile with a dark outline, with the egg's icon
 * painted over it. The fill comes before the outline so the outline stays on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class EggChoiceButton extends Label
{
    private final CreatureItem egg;

    EggChoiceButton(OperationMenuAction parent, String text, Action action, CreatureItem egg)
    {
        super(text, action);
        this.egg = egg;
    }

    @Override
    public final void draw(Graphics g, int x, int y)
    {
        g.setColor(0xF4BA68);
        // The tile is 28 by 30 and starts one pixel below y.
        g.fillRoundRect(x, y + 1, 28, 30, 7, 7);
        g.setColor(0xAD5D12);
        g.drawRoundRect(x, y + 1, 28, 30, 7, 7);
        egg.drawHighlight(g, x, y);
    }
}
