/*
 * Holds one chat tab: a title, wrapped message lines and its command labels, scrolled by offsets
 * that are static and so shared by every panel. addMessage wraps a "sender : message" string
 * prefixed with a marker derived from colorMode and re-lays out the active tab; layout sets the
 * scroll range and jumps to the end; scroll moves the target a line at a time and eases the offset
 * toward it.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

public final class TextPanel {

   public String title;
   public String text;
   public Label centerButton;
   public Label rightButton;
   Vector lines = new Vector();
   public String input = "";
   public int tabId;
   public boolean hasInput;
   public int height;
   public int lineHeight = 20;
   public int maxScroll = 0;
   private static int targetOffset;
   public static int scrollOffset;
   private static int scrollSpeed;
   private static int scrollDelta;


   public TextPanel(String title, String text, int tabId, Label centerButton, Label rightButton, boolean hasInput) {
      this.title = title;
      this.text = text;
      this.tabId = tabId;
      this.centerButton = centerButton;
      this.rightButton = rightButton;
      this.hasInput = hasInput;
      // Height is the screen minus twice ChatScreen's vertical margin and 80 pixels.
      this.height = GameScreen.screenHeight - (ChatScreen.marginY << 1) - 80;
      this.reset();
   }

   public final void addMessage(String message, String sender, int colorMode) {
      // Wrap width is the screen minus twice the horizontal margin and 30 pixels; each wrapped
      // line becomes its own entry.
      String[] wrapped = TextUtil.wrap(new StringBuffer(String.valueOf((char)(3100 + colorMode))).append(sender).append(" : \u0c80").append(message).toString(), GameScreen.screenWidth - ((ChatScreen.marginX << 1) + 30));
      for(int i = 0; i < wrapped.length; ++i) {
         this.lines.addElement(wrapped[i]);
      }
      // Only the active tab re-lays out, since layout rewrites the shared static scrollOffset.
      if(ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex) == this) {
         this.layout();
      }
   }

   public final void layout() {
      int count = this.lines.size();
      ScrollBar.getInstance().setRange(this.height, count * this.lineHeight, scrollOffset);
      // maxScroll is negative when the lines fit. On overflow the offset shows the last whole
      // page: 12 lines of 20 pixels in height 150 give 240 - 7 * 20 = 100.
      this.maxScroll = count * this.lineHeight - this.height;
      if(count * this.lineHeight > this.height) {
         scrollOffset = count * this.lineHeight - (this.height / this.lineHeight) * this.lineHeight;
      }
   }

   public final void scroll(int direction) {
      // Direction -1 moves the target up a line if at least a line remains; 1 moves it down while
      // below maxScroll, so it can pass maxScroll by less than a line.
      if(direction == -1 && targetOffset >= this.lineHeight) {
         targetOffset -= this.lineHeight;
      }
      if(direction == 1 && this.maxScroll > 0 && targetOffset < this.maxScroll) {
         targetOffset += this.lineHeight;
      }
      // eases the current offset toward the target offset
      if(scrollOffset != targetOffset) {
         // The gap times 4 accumulates into scrollSpeed, whose sixteenths move the offset and
         // whose low 4 bits carry over, so each call covers about a quarter of the gap: offset 0,
         // target 20, speed 0 gives delta 80, offset 5, speed 0.
         scrollDelta = targetOffset - scrollOffset << 2;
         scrollSpeed += scrollDelta;
         scrollOffset += scrollSpeed >> 4;
         scrollSpeed &= 15;
         ScrollBar.getInstance().setPosition(scrollOffset, scrollOffset + 1);
      }
   }

   public final void reset() {
      // After layout jumps to the end of the lines, the target is aligned with that offset so
      // scroll does not ease back to 0.
      targetOffset = scrollOffset = 0;
      this.layout();
      targetOffset = scrollOffset;
   }
}
