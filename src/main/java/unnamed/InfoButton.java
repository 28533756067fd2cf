/*
 * A menu label that paints itself as an icon: a frame image with one mid-panel graphic drawn 5 by
 * 3 pixels inside it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class InfoButton extends Label {

   InfoButton(GuardGardenScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics gr, int x, int y) {
      gr.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
      GameAssets.instance.drawMidPanel(gr, 1, x + 5, y + 3, 0);
   }
}
