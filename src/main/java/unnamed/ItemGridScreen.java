/*
 * One shared screen shows a Vector of Drawable items per tab as a grid of square cells, drawn and
 * updated over whichever scene was current when show was called. setTabs installs the tabs and the
 * select command and lays out the first tab. refresh sizes the shared list scroller and scroll bar
 * to the tab's rows, and update runs it again whenever category has changed since the last layout.
 * While the quantity picker is open, input changes amount instead of moving the grid, and the
 * right command is swapped for the picker's close command until it closes. close stops the
 * scroller and shows the saved scene again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// the tabbed item grid of the shop and the warehouse, with its quantity picker
public final class ItemGridScreen extends BaseScreen implements Action {

   private static ItemGridScreen instance;
   /**
    * Width and height of every grid cell, also passed to the scroller as its item size.
    */
   public static int cellSize = 32;
   /**
    * One Vector per tab; each element is cast to Drawable when painted or selected.
    */
   public Vector[] itemLists;
   private String[] tabNames;
   public int category = 0;
   /**
    * Tab last laid out by refresh, or -1 for none; update compares it with category to lay out
    * again after a tab change.
    */
   private int shownCategory = -1;
   public boolean active = false;
   public boolean warehouseMode = false;
   public Label sellCommand;
   public Label closeCommand;
   private Label panelCommand;
   private Label savedCommand;
   public int amount = 1;
   private int maxAmount = 1;
   private boolean panelOpen = false;
   /**
    * Scene that was current when show ran; it keeps updating and is painted under the grid, and
    * close shows it again.
    */
   private BaseScreen background;
   private int columns;
   private int gridX;
   private int gridY;
   private int gridHeight;
   /**
    * Toggles between 0 and 2 on each painted frame to animate the picker's side arrows.
    */
   private int blinkPhase = 0;


   public static ItemGridScreen getInstance() {
      return instance == null?(instance = new ItemGridScreen()):instance;
   }

   /**
    * Lays out from the screen size at first creation, leaving a 20-pixel margin on each side. For
    * a 240-pixel-wide screen: menuWidth 200, menuX 20, columns (200 - 30) / 32 = 5, and the 10
    * leftover pixels are split, so gridX = 20 + 14 + 5 = 39.
    */
   public ItemGridScreen() {
      this.menuWidth = GameScreen.screenWidth - 40;
      this.menuHeight = GameScreen.screenHeight - 40;
      this.menuX = (GameScreen.screenWidth - this.menuWidth) / 2;
      this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
      this.columns = (this.menuWidth - 30) / cellSize;
      this.gridX = this.menuX + 14 + (this.menuWidth - 30 - this.columns * cellSize) / 2;
      this.gridY = this.menuY + 30;
      this.gridHeight = this.menuHeight - 46;
      this.sellCommand = new Label("Bán", new SellAction(this));
      this.closeCommand = new Label("Đóng", this);
      this.panelCommand = new Label("Đóng", new CloseQuantityPanelAction(this));
   }

   /**
    * Tab names are just 1, 2, 3 and so on; the tab, selection, amount and picker flag all start
    * over, and refresh lays out tab 0.
    */
   public final void setTabs(Vector[] tabs, Label selectCommand) {
      this.itemLists = tabs;
      this.tabNames = new String[tabs.length];
      for(int i = 0; i < tabs.length; ++i) {
         this.tabNames[i] = String.valueOf(i + 1);
      }
      this.centerCommand = selectCommand;
      this.category = 0;
      this.selectedIndex = 0;
      this.panelOpen = false;
      this.amount = 1;
      this.refresh();
   }

   // lays out the current tab for the scroller and the scroll bar
   public final void refresh() {
      int count = this.itemLists[this.category].size();
      // Rows round up: 11 items in 5 columns give (11 + 4) / 5 = 3 rows, so the content is 96
      // pixels high.
      int rows = (count + this.columns - 1) / this.columns;
      ScrollBar.getInstance().setRange(this.gridHeight, rows * cellSize, ListScroller.scrollPosY);
      GameScreen.listScroller.init(this.gridX, this.gridY, cellSize, cellSize, this.columns * cellSize, rows * cellSize, this.columns * cellSize, this.gridHeight, count);
      GameScreen.listScroller.setSelected(this.selectedIndex);
      this.shownCategory = this.category;
   }

   private void showTab(int tab) {
      // Wraps around: with 3 tabs, tab -1 becomes (-1 + 3) % 3 = 2 and tab 3 becomes 0.
      this.category = (tab + this.itemLists.length) % this.itemLists.length;
      this.selectedIndex = 0;
      this.refresh();
   }

   public final void show() {
      this.background = GameScreen.currentScene;
      super.show();
   }

   public final void close() {
      this.active = false;
      this.panelOpen = false;
      GameScreen.listScroller.stop();
      this.background.show();
   }

   public final void perform() {
      this.close();
   }

   public final Drawable getSelectedItem() {
      Vector items = this.itemLists[this.category];
      return this.selectedIndex >= 0 && this.selectedIndex < items.size()?(Drawable)items.elementAt(this.selectedIndex):null;
   }

   // the quantity picker: the amount starts at 1 and runs from 0 to max (0 is refused by the buy actions)
   public final void showPanel(boolean show, int max) {
      // The right command is saved only on the change from closed to open and restored only on the
      // change back, so a repeated call never saves the picker's own command as the one to
      // restore.
      if(show && !this.panelOpen) {
         this.savedCommand = this.rightCommand;
         this.rightCommand = this.panelCommand;
      } else if(!show && this.panelOpen) {
         this.rightCommand = this.savedCommand;
      }
      this.panelOpen = show;
      this.maxAmount = max;
      this.amount = 1;
   }

   public final boolean isBusy() {
      return this.panelOpen;
   }

   public final void reset() {
      this.selectedIndex = 0;
      this.amount = 1;
      this.refresh();
   }

   /**
    * Clamps to 0..maxAmount, upper bound first: at 5 with max 8, +10 gives 15 and then 8; at 1,
    * -10 gives -9 and then 0.
    */
   private void changeAmount(int step) {
      this.amount += step;
      if(this.amount > this.maxAmount) {
         this.amount = this.maxAmount;
      }
      if(this.amount < 0) {
         this.amount = 0;
      }
   }

   public final void handleInput() {
      if(this.panelOpen) {
         // Same box that paint draws; its left half lowers the amount and the half from centerX
         // raises it. The else-if chain applies at most one change per frame: key slots 4 and 6
         // step by 1, slot 2 adds 10 and slot 8 subtracts 10.
         int boxY = this.menuY + this.menuHeight - 55;
         if(GameScreen.keysPressed[4]) {
            this.changeAmount(-1);
         } else if(GameScreen.keysPressed[6]) {
            this.changeAmount(1);
         } else if(GameScreen.keysPressed[2]) {
            this.changeAmount(10);
         } else if(GameScreen.keysPressed[8]) {
            this.changeAmount(-10);
         } else if(GameScreen.isPointerInRect(this.menuX + 20, boxY, (this.menuWidth - 40) / 2, 40) && GameScreen.pointerReleased) {
            this.changeAmount(-1);
         } else if(GameScreen.isPointerInRect(GameScreen.centerX, boxY, (this.menuWidth - 40) / 2, 40) && GameScreen.pointerReleased) {
            this.changeAmount(1);
         }
         super.handleInput();
         // the grid stays still under the picker
         GameScreen.clearKeyStates();
         return;
      }

      int count = this.itemLists[this.category].size();
      // Tabs switch at the grid's left and right edges, and the key flag is cleared so the base
      // handler does not also move the selection. With 7 items in 5 columns, index 6 is the last
      // item, so right switches tab there. An empty tab switches either way, since index 0 is both
      // column 0 and at least count - 1.
      if(GameScreen.keysPressed[4] && this.selectedIndex % this.columns == 0) {
         GameScreen.keysPressed[4] = false;
         this.showTab(this.category - 1);
      } else if(GameScreen.keysPressed[6] && (this.selectedIndex % this.columns == this.columns - 1 || this.selectedIndex >= count - 1)) {
         GameScreen.keysPressed[6] = false;
         this.showTab(this.category + 1);
      }
      if(GameScreen.pointerReleased) {
         // Tabs sit side by side from menuX + 10, each 10 pixels wider than its text, in a
         // 20-pixel strip at menuY + 3; the first tab under the pointer wins.
         int x = this.menuX + 10;
         for(int i = 0; i < this.tabNames.length; ++i) {
            int w = 10 + TextUtil.font.width(this.tabNames[i]);
            if(GameScreen.isPointerInRect(x, this.menuY + 3, w, 20)) {
               this.showTab(i);
               break;
            }
            x += w;
         }
      }
      super.handleInput();
   }

   public final void update() {
      // category is public, so a change made elsewhere is picked up here before the frame.
      if(this.shownCategory != this.category) {
         this.refresh();
      }
      this.background.update();
      ScrollBar.getInstance().setPosition(ListScroller.scrollPosY, ListScroller.scrollTargetY);
   }

   public final void paint(Graphics g) {
      this.background.paint(g);
      // The background may leave a translation and clip behind, so both are reset before the frame
      // box is drawn.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      ChoiceBubble.drawSelectorBox(g, null, this.tabNames, this.category, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 14830356);
      ScrollBar.getInstance().draw(g, this.menuX + this.menuWidth - 10, this.gridY);
      Vector items = this.itemLists[this.category];
      // The grid is clipped to its viewport and shifted up by the scroll position, so only the
      // visible rows show.
      g.setClip(this.gridX, this.gridY, this.columns * cellSize, this.gridHeight);
      g.translate(0, -ListScroller.scrollPosY);
      for(int i = 0; i < items.size(); ++i) {
         // Index 7 in 5 columns lands in column 2, row 1, at gridX + 64, gridY + 32.
         int x = this.gridX + i % this.columns * cellSize;
         int y = this.gridY + i / this.columns * cellSize;
         if(i == this.selectedIndex) {
            g.setColor(15708510);
            g.fillRect(x, y, cellSize, cellSize);
         }
         ((Drawable)items.elementAt(i)).drawHighlight(g, x, y);
      }

      // Translation and clip are undone so the picker and the tooltip can reach past the grid.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      Drawable selected = this.getSelectedItem();
      if(this.panelOpen) {
         int boxY = this.menuY + this.menuHeight - 55;
         ChoiceBubble.drawTiledPanel(g, this.menuX + 20, boxY, this.menuWidth - 40, 40, 7);
         String amountText = "Số lượng: " + this.amount;
         int amountWidth = TextUtil.font.width(amountText);
         TextUtil.drawText(g, amountText, GameScreen.centerX, boxY + 12, 10241037, Graphics.HCENTER);
         ChoiceBubble.drawSideArrows(g, GameScreen.centerX - amountWidth / 2 - 15, boxY + 12, amountWidth + 30, this.blinkPhase);
         this.blinkPhase = 2 - this.blinkPhase;
      } else if(selected != null) {
         // The tooltip sits under the selected cell; the scroll position is subtracted by hand
         // because the translation was undone. Index 6 in 5 columns gives y = gridY + 64 -
         // scrollPosY.
         selected.drawTooltip(g, this.gridX + this.selectedIndex % this.columns * cellSize, this.gridY + (this.selectedIndex / this.columns + 1) * cellSize - ListScroller.scrollPosY);
      }

      super.paint(g);
   }
}
