/*
 * Holds one card's encoded value and its screen position, moves it toward a destination, and
 * paints it from a shared card image and glyph sheet. Callers set destX and destY, then call
 * moveToTarget once per frame until it stops returning 1. draw paints the card at the current
 * position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlayingCard
{
  public byte value;
  public int destY;
  public int destX;
  public int currentX;
  public int currentY;
  /**
   * Indexed by rank (value / 4). Shifting an entry left by 3 gives the x offset, in 8-pixel
   * columns, of that rank's glyph in the glyph sheet.
   */
  private static int[] frameIndices = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1 };
  
  /**
   * Only value is set here, so the current and destination positions both start at 0.
   */
  public PlayingCard(int frameState) {
    this.value = ((byte)frameState);
  }
  
  // moves halfway to the target each call: -1 already there, 0 just arrived, 1 still moving
  public final int moveToTarget()
  {
    if ((this.currentX == this.destX) && (this.currentY == this.destY))
      return -1;
    // Integer division truncates, so each step covers half the remaining gap. From x 0 toward 10
    // the card moves to 5, then 7; the remaining gap of 3 halves to 1, so the card snaps to 10 and
    // returns 0.
    if ((Math.abs((this.destX - this.currentX) / 2) <= 1) && (Math.abs((this.destY - this.currentY) / 2) <= 1)) {
      this.currentX = this.destX;
      this.currentY = this.destY;
      return 0;
    }
    if (this.currentX != this.destX)
      this.currentX += (this.destX - this.currentX) / 2;
    if (this.currentY != this.destY)
      this.currentY += (this.destY - this.currentY) / 2;
    return 1;
  }
  
  public final void draw(Graphics graphics) {
    // value packs the card as rank * 4 + suit, so value 37 gives rank 9 and suit 1.
    int rank = this.value / 4;
    int suit = this.value % 4;
    graphics.drawImage(GameAssets.instance.cardImage, this.currentX, this.currentY, Graphics.TOP | Graphics.LEFT);
    // Suits 0 and 1 take the rank glyph from sheet row 0, and suits 2 and 3 take it from row 9.
    if (suit < 2) {
      graphics.drawRegion(GameAssets.instance.cardGlyphsImage, frameIndices[rank] << 3, 0, 8, 9, 0, this.currentX + 2, this.currentY + 2, Graphics.TOP | Graphics.LEFT);
    } else {
      graphics.drawRegion(GameAssets.instance.cardGlyphsImage, frameIndices[rank] << 3, 9, 8, 9, 0, this.currentX + 2, this.currentY + 2, Graphics.TOP | Graphics.LEFT);
    }
    // This is the small suit mark under the rank glyph, taken from column 90 with one 8-pixel row
    // per suit.
    graphics.drawRegion(GameAssets.instance.cardGlyphsImage, 90, 18 + (suit << 3), 7, 8, 0, this.currentX + 2, this.currentY + 14, Graphics.TOP | Graphics.LEFT);
    // Ranks 8, 9 and 10 replace the suit index with 6, 4 or 5, so the centre shows a 26x31 picture
    // instead of an 18x18 suit symbol.
    if (rank == 8) suit = 6;
    else if (rank == 9) suit = 4;
    else if (rank == 10) suit = 5;
    if (suit < 4) {
      graphics.drawRegion(GameAssets.instance.cardGlyphsImage, suit * 18, 18, 18, 18, 0, this.currentX + 8, this.currentY + 22, Graphics.TOP | Graphics.LEFT);
    } else if (suit == 4)
      graphics.drawRegion(GameAssets.instance.cardGlyphsImage, (suit - 4) * 26, 36, 26, 31, 0, this.currentX + 7, this.currentY + 10, Graphics.TOP | Graphics.LEFT);
    else
      graphics.drawRegion(GameAssets.instance.cardGlyphsImage, (suit - 4) * 26, 36, 26, 31, 0, this.currentX + 5, this.currentY + 10, Graphics.TOP | Graphics.LEFT);
  }
}
