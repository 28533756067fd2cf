package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Plant
  extends InfoBox
{
  public SpriteRef[] shadowParts;
  public SpriteRef[] bodyParts;
  public short buyItemId;
  public short feedItemId;
  public short growDays;
  public byte lifeDays;
  public byte hungerDays;
  public byte maxDays;
  public int offsetX;
  public int offsetY;
  
  public final void buildInfo()
  {
    if (this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }
    this.lines = new Vector();
    this.lines.addElement(this.label);
    String str = "";
    if (this.offsets[0] > 0) str = new StringBuffer(String.valueOf(str)).append("Gold ").append(this.offsets[0]).toString();
    if (this.offsets[1] > 0) str = new StringBuffer(String.valueOf(str)).append(" Dina ").append(this.offsets[1]).toString();
    this.lines.addElement(str);
    Worm selection;
    if ((selection = ItemStore.getInstance().getWorm(this.buyItemId)) != null)
      this.lines.addElement(new StringBuffer("Bắt ").append(selection.label).toString());
    if ((selection = ItemStore.getInstance().getWorm(this.feedItemId)) != null)
      this.lines.addElement(new StringBuffer("Cho ăn 1 ").append(selection.label).append(" /ngày").toString());
    this.lines.addElement(new StringBuffer("Đói ").append(this.hungerDays).append(" ngày sẽ bay mất").toString());
    this.lines.addElement(new StringBuffer("Sống trong ").append(this.lifeDays).append(" ngày").toString());
    int i = -999;
    int j = this.lines.size();
    for (int k = 0; k < j; k++) {
      String str2 = (String)this.lines.elementAt(k);
      int m;
      if ((m = TextUtil.font.width(str2)) > i) {
        i = m;
      }
    }
    this.textWidth = (i + 20);
    this.textHeight = 85;
  }
  
  public final void drawSlot(Graphics graphics, int x, int y, int width, int height)
  {
  }
  
  public final void drawHighlight(Graphics graphics, int x, int y) {
    this.bodyParts[0].drawMirrored(graphics, x + this.offsetX, y + this.offsetY, 0);
    this.shadowParts[0].drawMirrored(graphics, x + this.offsetX, y + this.offsetY, 0);
  }
  
  public final void setText(String text) {
    this.text = text;
    String[] parts = TextUtil.split(text, ",");
    int i = Integer.parseInt(parts[0]);
    int j = Integer.parseInt(parts[1]);
    this.bodyParts = new SpriteRef[j];
    this.shadowParts = new SpriteRef[j];
    int k = 2;
    for (int m = 0; m < j; m++) {
      this.bodyParts[m] = new SpriteRef();
      this.bodyParts[m].spriteId = i;
      this.bodyParts[m].regionX = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].regionY = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].width = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].height = Integer.parseInt(parts[(k++)]);
      this.bodyParts[m].offsetX = (-this.bodyParts[m].width);
      this.bodyParts[m].offsetY = (-this.bodyParts[m].height);
    }
    int n = Integer.parseInt(parts[(k++)]);
    int i1 = Integer.parseInt(parts[(k++)]);
    int i2;
    for (i2 = 0; i2 < i1; i2++) {
      this.shadowParts[i2] = new SpriteRef();
      this.shadowParts[i2].spriteId = n;
      this.shadowParts[i2].regionX = Integer.parseInt(parts[(k++)]);
      this.shadowParts[i2].regionY = Integer.parseInt(parts[(k++)]);
      this.shadowParts[i2].width = Integer.parseInt(parts[(k++)]);
      this.shadowParts[i2].height = Integer.parseInt(parts[(k++)]);
    }
    // remaining frames reuse the first shadow region
    for (i2 = i1; i2 < j; i2++) {
      this.shadowParts[i2] = new SpriteRef();
      this.shadowParts[i2].spriteId = n;
      this.shadowParts[i2].regionX = this.shadowParts[0].regionX;
      this.shadowParts[i2].regionY = this.shadowParts[0].regionY;
      this.shadowParts[i2].width = this.shadowParts[0].width;
      this.shadowParts[i2].height = this.shadowParts[0].height;
    }
    for (i2 = 0; i2 < j; i2++) {
      this.shadowParts[i2].offsetX = Integer.parseInt(parts[(k++)]);
      this.shadowParts[i2].offsetY = Integer.parseInt(parts[(k++)]);
    }
    this.offsetX = Integer.parseInt(parts[(k++)]);
    this.offsetY = Integer.parseInt(parts[k]);
  }
}
