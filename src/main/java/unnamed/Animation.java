/*
 * Loops a sprite animation cut from the shared static sheets array, which must be loaded before
 * drawing. Each advance call steps through a per-sheet index sequence, and draw copies the
 * matching tile. Hidden instances neither advance nor draw.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animation
{
  private int[] srcWidths;
  private int[] srcHeights;
  private int[][] frames;
  private int frameIndex;
  private int sheetIndex;
  public static Image[] sheets;
  public static Vector registry;
  private boolean visible;
  public int x;
  public int y;
  
  public final void advance()
  {
    if (!this.visible) {
      return;
    }
    this.frameIndex += 1;
    if (this.frameIndex >= this.frames[this.sheetIndex].length)
      this.frameIndex = 0;
  }
  
  public final void draw(Graphics graphics, int x, int y) {
    if (!this.visible) {
      return;
    }
    // Tiles are stacked vertically, so tile 2 of a sheet with 7-pixel tiles starts at source y 14.
    graphics.drawRegion(sheets[this.sheetIndex], 0, this.frames[this.sheetIndex][this.frameIndex] * this.srcHeights[this.sheetIndex], 
      this.srcWidths[this.sheetIndex], this.srcHeights[this.sheetIndex], 0, x, y, 0);
  }
  
  public Animation(int sheet, int x, int y) {
    this.srcWidths = new int[] { 7 };
    this.srcHeights = new int[] { 7 };
    // Each of the four tiles repeats six times, so one tile stays up for six advance calls and a
    // full cycle takes 24 calls.
    this.frames = new int[][] { { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3 } };
    this.sheetIndex = 0;
    this.x = x;
    this.y = y;
    this.visible = true;
    this.frameIndex = GameUtils.randomBetween(0, this.frames[0].length);
  }
  
  static {
    sheets = new Image[1];
    registry = new Vector();
  }
}
