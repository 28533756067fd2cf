/*
 * A modal list drawn over the screen that was current when it opened. open records that screen as
 * the background and sets the three commands. setItems installs a Vector of Drawables and sizes
 * the shared scroller and scroll bar. paint draws the background, the panel and the visible rows,
 * and release clears the commands, stops the scroller and shows the background again. Rows sit 40
 * pixels apart; scrollOffset pushes the list below any extra header content, and subclasses
 * override paintPanel and paintItem.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public class ListScreen extends BaseScreen {
   private static ListScreen instance;
   protected Vector items = null;
   public int scrollOffset = 0;
   public BaseScreen background;
   public String title;
   Label closeCommand;

   public static ListScreen getInstance() {
      return instance == null?(instance = new ListScreen()):instance;
   }

   /**
    * items must not be null, because refreshLayout reads its size straight away.
    */
   public final void setItems(Vector items) {
      this.items = items;
      this.refreshLayout();
   }

   /**
    * The right command falls back to closeCommand when rightCmd is null.
    */
   public final void open(String title, Label leftCmd, Label centerCmd, Label rightCmd) {
      this.selectedIndex = 0;
      this.leftCommand = leftCmd;
      if(rightCmd == null) {
         this.rightCommand = this.closeCommand;
      } else {
         this.rightCommand = rightCmd;
      }

      this.centerCommand = centerCmd;
      this.background = GameScreen.currentScene;
      this.title = title;
      super.show();
   }

   /**
    * The visible height is the panel height minus 50 and minus scrollOffset, and the content
    * height is 40 per item; 10 items give 400 pixels of content. This must run again after items
    * or scrollOffset change.
    */
   public final void refreshLayout() {
      ScrollBar.getInstance().setRange(this.menuHeight - 50 - this.scrollOffset, this.items.size() * 40, ListScroller.scrollPosY);
      GameScreen.listScroller.init(this.menuX, this.menuY + 40 + this.scrollOffset, this.menuWidth, 40, this.menuWidth, this.items.size() * 40, this.menuWidth, this.menuHeight - 50 - this.scrollOffset, this.items.size());
   }

   /**
    * Leaves a 20-pixel margin on every side of the screen.
    */
   public ListScreen() {
      this.menuWidth = GameScreen.screenWidth - 40;
      this.menuHeight = GameScreen.screenHeight - 40;
      this.menuX = (GameScreen.screenWidth - this.menuWidth) / 2;
      this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
      this.closeCommand = new Label("Đóng", new CloseListAction(this));
   }

   public final void paint(Graphics g) {
      this.background.paint(g);
      this.paintPanel(g);
      super.paint(g);
   }

   public void paintPanel(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      ChoiceBubble.drawSelectorBox(g, this.title, null, 0, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 14830356);
      this.paintItems(g);
   }

   /**
    * Translates to the panel top and draws the scroll bar, then gets the range of rows to paint
    * from createMarker and the scroll position. It clips to the list area and shifts by the scroll
    * position before painting, which leaves the Graphics translated for the caller.
    */
   protected final void paintItems(Graphics g) {
      g.translate(0, this.menuY);
      ScrollBar.getInstance().draw(g, this.menuX + this.menuWidth - 10, 30 + this.scrollOffset);
      Point range = GameScreen.createMarker(ListScroller.scrollPosY, 40, this.items.size(), 1, GameScreen.screenHeight - 80);
      int contentY = this.scrollOffset + (range.x + 1) * 40;
      g.setClip(this.menuX, 30 + this.scrollOffset, this.menuWidth, this.menuHeight - 55 - this.scrollOffset);
      g.translate(0, -ListScroller.scrollPosY);

      for(int index = range.x; index < range.y; ++index) {
         this.paintItem(index, contentY, g);
         contentY += 40;
      }

   }

   protected void paintItem(int itemIndex, int y, Graphics g) {
      if(itemIndex == this.selectedIndex) {
         g.setColor(15708510);
         g.fillRect(this.menuX + 11, y, this.menuWidth - 16, 36);
      }

      Drawable item = (Drawable)this.items.elementAt(itemIndex);
      item.drawSlot(g, this.menuX + 15, y, this.menuWidth - 10, 36);
   }

   /**
    * Relays out after removal so the scroller's item count and content height match the list.
    */
   public final void removeItem(Drawable item) {
      this.items.removeElement(item);
      this.refreshLayout();
   }

   public final int itemCount() {
      return this.items.size();
   }

   public void update() {
      this.background.update();
      ScrollBar.getInstance().setPosition(ListScroller.scrollPosY, ListScroller.scrollTargetY);
   }

   /**
    * Returns null when the selection is out of range, which includes an empty list.
    */
   public final Drawable selectedItem() {
      return this.selectedIndex >= 0 && this.selectedIndex < this.items.size()?(Drawable)this.items.elementAt(this.selectedIndex):null;
   }

   public void release() {
      this.centerCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      GameScreen.listScroller.stop();
      this.background.show();
   }
}
