/*
 * Popup entry for an enhancement stone. It carries two actions, one to use the stone and one to
 * show its info, and draws the stone's own icon inside the icon frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class EnhanceStoneItem extends Label {
   EnhanceStoneItem(EnhanceStoneMenuAction action, String text, Action selectAction, Action infoAction, InfoBox info) {
      super(text, selectAction, infoAction);
      this.info = info;
   }

   public final void draw(Graphics g, int x, int y) {
      g.drawImage(GameAssets.instance.iconFrameImage, x, y, 0);
      this.info.drawHighlight(g, x, y);
   }

   private final InfoBox info;
}
