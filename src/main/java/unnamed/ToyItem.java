/*
 * An inventory toy (kind 3) whose label and icon come from a ToyInfo template found by id; tick
 * periodically restarts a sparkle that drawBack plays three times around the icon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToyItem extends OwnedItem
{

  public ToyInfo template;
  private static FrameSprite pulseSprite;
  private int frameIndex = 0;
  private int frameTicks = 0;
  /**
   * Sprite frames per sparkle step, 0 up to 3 and back, seven steps in all.
   */
  private static byte[] pulseSteps = new byte[] { 0, 1, 2, 3, 2, 1, 0 };
  public int width;
  public int height;

  static {
    // Runs at class load, so GameAssets.instance must already be set before ToyItem is first used.
    pulseSprite = new FrameSprite(GameAssets.instance.stoneImages[2], 7, 7);
  }
  /**
   * Rebinds to another id; the label keeps its old value if no template is found, and sparkle
   * state is untouched.
   */
  public final void setId(int itemId) {
    id = itemId;
    template = ItemStore.getInstance().getToy(id);
    if (template != null) label = this.template.label;
  }

  public ToyItem(int itemId) { kind = 3;
    id = itemId;
    height = 21;
    width = 21;
    ticks = 0;
    template = ItemStore.getInstance().getToy(id);
    if (template != null) label = this.template.label;
  }

  public final void drawHighlight(Graphics graphics, int x, int y)
  {
    // Same centring as ToyInfo for id -99; otherwise the template draws, and nothing is drawn
    // without one.
    if (id == -99) {
      int spareWidth = Math.abs(GameAssets.instance.panelImage.getWidth() - ItemGridScreen.cellSize);
      int spareHeight = Math.abs(GameAssets.instance.panelImage.getHeight() - ItemGridScreen.cellSize);
      graphics.drawImage(GameAssets.instance.panelImage, x + spareWidth / 2, y + spareHeight / 2, Graphics.TOP | Graphics.LEFT);
      return;
    }
    if (template != null) {
      this.template.drawHighlight(graphics, x, y);
    }
  }

  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }

  public final void tick()
  {
    if (id != -1) {
      ticks += 1;
      // Period grows with id: for id 5, ticks resets at 116, so the sparkle restarts every 116
      // calls.
      if (ticks > 100 + id * 3) {
        ticks = 0;
        frameIndex = 0;
      }
    }
  }

  public final void drawBack(Graphics graphics, int x, int y)
  {
    x -= 10;
    if (visible) {
      GameAssets.instance.drawBottomPanel(graphics, 0, x, y + height / 2, 3);
    }
    if (id >= 0) {
      if (template != null) {
        this.template.iconSprite.drawAt(graphics, x, y, 0);
      }
      // Each step lasts 3 draws, so one sparkle takes 21 draws and then stops at frameIndex 7.
      if (frameIndex < 7) {
        pulseSprite.drawFrame(pulseSteps[frameIndex], x + 10, y + 5, 0, graphics);
        pulseSprite.drawFrame(pulseSteps[frameIndex], x + 5, y, 0, graphics);
        pulseSprite.drawFrame(pulseSteps[frameIndex], x, y + 10, 0, graphics);
        frameTicks += 1;
        if (frameTicks > 2) {
          frameIndex += 1;
          frameTicks = 0;
        }
      }
    }
  }
}
