/*
 * A guard garden button that draws as an icon: the shared frame image with bottom panel frame 6
 * inset by 5 and 3 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DestroyPotButton extends Label {

   DestroyPotButton(GuardGardenScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics gr, int x, int y) {
      gr.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
      GameAssets.instance.drawBottomPanel(gr, 6, x + 5, y + 3, 0);
   }
}
