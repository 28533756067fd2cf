/*
 * Describes an animal kind for shop and info displays. setText parses a comma-separated record
 * into body and shadow sprite frames plus a draw offset; buildInfo turns the price, worm needs and
 * day counts into text lines and sizes the box from the widest line; drawHighlight draws the first
 * body and shadow frames at that offset. setText must run before drawHighlight, since both sprite
 * arrays start null.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimalInfo
  extends InfoBox
{
  public SpriteRef[] shadowParts;
  public SpriteRef[] bodyParts;
  /**
   * Worm ids looked up in ItemStore; an id with no worm leaves its line out of buildInfo.
   */
  public short catchWormId;
  public short feedWormId;
  public short growDays;
  public byte lifeDays;
  public byte hungerDays;
  public byte maxDays;
  public int offsetX;
  public int offsetY;
  
  public final void buildInfo()
  {
    // Drops lines from an earlier call so repeated builds do not stack text.
    if (this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }
    this.lines = new Vector();
    this.lines.addElement(this.label);
    String str = "";
    // Each price appears only when positive; with gold 0 and dina 0 the second line is an empty
    // string.
    if (this.money[0] > 0) str = new StringBuffer(String.valueOf(str)).append("Gold ").append(this.money[0]).toString();
    if (this.money[1] > 0) str = new StringBuffer(String.valueOf(str)).append(" Dina ").append(this.money[1]).toString();
    this.lines.addElement(str);
    Worm worm;
    if ((worm = ItemStore.getInstance().getWorm(this.catchWormId)) != null)
      this.lines.addElement(new StringBuffer("Bắt ").append(worm.label).toString());
    if ((worm = ItemStore.getInstance().getWorm(this.feedWormId)) != null)
      this.lines.addElement(new StringBuffer("Cho ăn 1 ").append(worm.label).append(" /ngày").toString());
    this.lines.addElement(new StringBuffer("Đói ").append(this.hungerDays).append(" ngày sẽ bay mất").toString());
    this.lines.addElement(new StringBuffer("Sống trong ").append(this.lifeDays).append(" ngày").toString());
    // Starts below any real width so the first line always sets it; the box is the widest line
    // plus 20 pixels, at a fixed height of 85.
    int maxWidth = -999;
    int size = this.lines.size();
    for (int k = 0; k < size; k++) {
      String line = (String)this.lines.elementAt(k);
      int width;
      if ((width = TextUtil.font.width(line)) > maxWidth) {
        maxWidth = width;
      }
    }
    this.textWidth = (maxWidth + 20);
    this.textHeight = 85;
  }
  
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }
  
  public final void drawHighlight(Graphics graphics, int x, int y) {
    // Both parts are mirrored and shifted by the two offsets parsed last in setText.
    this.bodyParts[0].drawMirrored(graphics, x + this.offsetX, y + this.offsetY, 0);
    this.shadowParts[0].drawMirrored(graphics, x + this.offsetX, y + this.offsetY, 0);
  }
  
  public final void setText(String text) {
    this.text = text;
    // Field order: body sprite id, frame count, four region numbers per frame, shadow sprite id,
    // shadow count, four region numbers per shadow, two offset numbers per frame, then the overall
    // x and y offset.
    String[] parts = TextUtil.split(text, ",");
    int bodySpriteId = Integer.parseInt(parts[0]);
    int frameCount = Integer.parseInt(parts[1]);
    this.bodyParts = new SpriteRef[frameCount];
    this.shadowParts = new SpriteRef[frameCount];
    // Index of the next unread field; the first two fields are already consumed.
    int k = 2;
    for (int m = 0; m < frameCount; m++) {
      this.bodyParts[m] = new SpriteRef();
      this.bodyParts[m].spriteId = bodySpriteId;
      this.bodyParts[m].regionX = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].regionY = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].width = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].height = Integer.parseInt(parts[(k++)]);
      // Each body frame is offset by minus its own width and height.
      this.bodyParts[m].offsetX = (-this.bodyParts[m].width);
      this.bodyParts[m].offsetY = (-this.bodyParts[m].height);
    }
    int shadowSpriteId = Integer.parseInt(parts[(k++)]);
    int shadowCount = Integer.parseInt(parts[(k++)]);
    int frame;
    for (frame = 0; frame < shadowCount; frame++) {
      this.shadowParts[frame] = new SpriteRef();
      this.shadowParts[frame].spriteId = shadowSpriteId;
      this.shadowParts[frame].regionX = Integer.parseInt(parts[(k++)]);
      this.shadowParts[frame].regionY = Integer.parseInt(parts[(k++)]);
      this.shadowParts[frame].width = Integer.parseInt(parts[(k++)]);
      this.shadowParts[frame].height = Integer.parseInt(parts[(k++)]);
    }
    // remaining frames reuse the first shadow region
    for (frame = shadowCount; frame < frameCount; frame++) {
      this.shadowParts[frame] = new SpriteRef();
      this.shadowParts[frame].spriteId = shadowSpriteId;
      this.shadowParts[frame].regionX = this.shadowParts[0].regionX;
      this.shadowParts[frame].regionY = this.shadowParts[0].regionY;
      this.shadowParts[frame].width = this.shadowParts[0].width;
      this.shadowParts[frame].height = this.shadowParts[0].height;
    }
    // Every frame, copied or parsed, gets its own shadow offset; for example frameCount 2 and
    // shadowCount 1 reads 2+8+2+4 fields, copies shadow 0 into slot 1, then reads 4 offsets and
    // the final 2, 22 fields in all.
    for (frame = 0; frame < frameCount; frame++) {
      this.shadowParts[frame].offsetX = Integer.parseInt(parts[(k++)]);
      this.shadowParts[frame].offsetY = Integer.parseInt(parts[(k++)]);
    }
    this.offsetX = Integer.parseInt(parts[(k++)]);
    this.offsetY = Integer.parseInt(parts[k]);
  }
}
