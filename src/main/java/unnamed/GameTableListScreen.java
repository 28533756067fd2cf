/*
 * Lists the game tables of one room as 40-pixel rows over the garden scene, with a room-name title
 * bubble, a scroll bar and Menu, Choose and Exit commands. setItems installs the rows and
 * reinitialises the shared list scroller and scroll bar; the scroller's static scroll position is
 * fed to the scroll bar by update and used by paint to draw only the visible rows. Selecting a row
 * that is already selected performs the centre command.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class GameTableListScreen extends BaseScreen {

   private Vector items = null;
   private static GameTableListScreen instance;
   private BaseScreen background;
   public byte roomId;
   public String roomName = "";


   public static GameTableListScreen getInstance() {
      if(instance == null) {
         instance = new GameTableListScreen();
      }
      return instance;
   }

   public GameTableListScreen() {
      this.leftCommand = new Label("Menu", new TableListMenuAction(this));
      this.centerCommand = new Label("Chọn", new JoinTableAction(this));
      this.rightCommand = new Label("Thoát", new ExitAction(this));
   }

   /**
    * A repeat selection of the current row counts as a second tap, so the centre command runs
    * instead of changing selection.
    */
   public final void setSelectedIndex(int index) {
      if(index != this.selectedIndex) {
         super.setSelectedIndex(index);
      } else {
         this.centerCommand.primary.perform();
      }
   }

   /**
    * The old vector is cleared before being replaced, and items must not be null. With 40-pixel
    * rows, 5 tables give a content height of 200. The scroller's cell width equals its content
    * width, so it has one column and each row is one index.
    */
   public final void setItems(Vector items) {
      GameUtils.clearVector(this.items);
      this.items = items;
      ScrollBar.getInstance().setRange(GameScreen.screenHeight - 74, this.items.size() * 40, ListScroller.scrollPosY);
      GameScreen.listScroller.init(20, BaseScreen.lineHeight + 25, GameScreen.screenWidth - 40, 40, GameScreen.screenWidth - 40, this.items.size() * 40, GameScreen.screenWidth - 40, GameScreen.screenHeight - BaseScreen.lineHeight * 3 - 20, this.items.size());
   }

   /**
    * Resets selection to the first row and assigns the garden screen to currentScene, keeping it
    * as the background painted behind the list.
    */
   public final void show() {
      this.selectedIndex = 0;
      this.background = GameScreen.currentScene = GardenScreen.getInstance();
      ChoiceBubble.getInstance().setup(this.roomName, GameScreen.screenWidth - 20, GameScreen.screenHeight - 20, 1);
      super.show();
   }

   public static void releaseResources() {
      // The scroller is stopped before the room list is requested, then the VM is asked to collect
      // garbage.
      GameScreen.listScroller.stop();
      PacketSender.getInstance().requestRoomList();
      System.gc();
   }

   public final void update() {
      ScrollBar.getInstance().setPosition(ListScroller.scrollPosY, ListScroller.scrollTargetY);
   }

   /**
    * Paints the background, resets translation for the title, then moves the origin down by
    * lineHeight + 25, the scroller's rectY, so rows and the scroll bar share the list's coordinate
    * space.
    */
   public final void paint(Graphics gr) {
      gr.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      this.background.paint(gr);
      gr.translate(-gr.getTranslateX(), -gr.getTranslateY());
      ChoiceBubble.getInstance().paintTitle(gr);
      gr.translate(0, BaseScreen.lineHeight + 25);
      gr.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      ScrollBar.getInstance().draw(gr, GameScreen.screenWidth - 15, 0);
      // range of visible rows for the current scroll position
      Point bounds = GameScreen.createMarker(ListScroller.scrollPosY, 40, this.items.size(), 1, GameScreen.screenHeight - 40);
      // Rows run from bounds.x up to but excluding bounds.y; y starts at that row's content
      // offset, e.g. bounds.x 3 gives 120.
      int y = 40 * bounds.x;
      // Clip keeps rows above the bottom area; screens narrower than 150 pixels get 10 more pixels
      // of list height.
      gr.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight - 50 - BaseScreen.lineHeight + (GameScreen.screenWidth < 150?10:0));
      // Shifting by -scrollPosY turns content offsets into view offsets: with scrollPosY 80, the
      // row at 120 is drawn 40 below the list origin.
      gr.translate(0, -ListScroller.scrollPosY);
      for(int i = bounds.x; i < bounds.y; ++i) {
         if(i == this.selectedIndex) {
            // The highlight is drawn before the row so the row is painted over it.
            ChoiceBubble.drawTiledPanel(gr, 14, y, GameScreen.screenWidth - 26 - 4, 32 + 4, 2);
         }
         ((Drawable)this.items.elementAt(i)).drawSlot(gr, 14, y, GameScreen.screenWidth - 26 - 2, 32 + 4);
         y += 40;
      }
      super.paint(gr);
   }

   public final Drawable getSelectedItem() {
      // Returns null for an out-of-range selection, such as -1 or an index past the end after
      // setItems shrinks the list.
      return this.selectedIndex >= 0 && this.selectedIndex < this.items.size()?(Drawable)this.items.elementAt(this.selectedIndex):null;
   }
}
