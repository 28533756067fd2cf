/*
 * A tabbed list of players used to choose a raid target. setPages supplies one Vector per tab,
 * setTabNames opens the screen and names the tabs, and loadPage swaps in the active tab's list and
 * sets the commands for it. The last tab is a search tab, which draws a wrapped prompt and a name
 * field above its list. onSearchResult stores results in page index 2 and reloads. Each tab keeps
 * its own selection in savedSelections, and a second tap on a row that is already selected runs
 * the centre command.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public final class FriendScreen extends ListScreen {
   private static FriendScreen instance;
   /**
    * One list of rows per tab, indexed by pageIndex.
    */
   private Vector[] pages;
   private int pageCount = 0;
   private int pageIndex = 0;
   private String[] tabNames;
   /**
    * Selected row for each tab, sized by setPages; the constructor's single entry only covers use
    * before setPages runs.
    */
   private int[] savedSelections;
   public InputField nameInput;
   private String[] prompt;
   private Label raidCommand;
   private Label searchCommand;
   private Label viewCommand;

   public static FriendScreen getInstance() {
      return instance == null?(instance = new FriendScreen()):instance;
   }

   /**
    * ListScreen's constructor has already set menuWidth and menuY, so the name field can be laid
    * out here: below the wrapped prompt at 15 pixels per line and centred across the screen.
    */
   public FriendScreen() {
      this.savedSelections = new int[1];
      this.prompt = TextUtil.wrap("Nhập tên người chơi bạn muốn xâm chiếm", this.menuWidth - 40);
      this.nameInput = new InputField();
      this.nameInput.positionY = this.menuY + 35 + 15 * this.prompt.length;
      this.nameInput.width = this.menuWidth - 60;
      this.nameInput.positionX = (GameScreen.screenWidth - this.nameInput.width) / 2;
      this.nameInput.height = lineHeight + 2;
      this.nameInput.focused = false;
      this.nameInput.setMode(3);
      this.raidCommand = new Label("Xâm chiếm", new StartRaidAction(this));
      this.searchCommand = new Label("Tìm kiếm", new SearchAction(this));
      this.viewCommand = new Label("Xem", new ViewTargetHatcheryAction(this));
   }

   public final void setPages(Vector[] pageLists) {
      this.pages = pageLists;
      this.pageIndex = 0;
      this.scrollOffset = 0;
      this.pageCount = this.pages.length;
      this.savedSelections = new int[this.pageCount];
      this.setItems(this.pages[this.pageIndex]);
   }

   /**
    * With no results, the commands loadPage set for the tab stay in place and only the not-found
    * message is shown.
    */
   public final void onSearchResult(Vector results) {
      this.pages[2] = results;
      this.loadPage();
      if(results.size() > 0) {
         this.centerCommand = this.raidCommand;
         this.leftCommand = null;
         this.rightCommand = this.closeCommand;
      } else {
         GameScreen.showMessage("Nick không tồn tại");
      }

   }

   public final void setTabNames(String[] names) {
      this.open(null, this.viewCommand, this.raidCommand, null);
      this.pageIndex = 0;
      this.tabNames = names;
   }

   /**
    * The prompt and name field are drawn only on the last tab, in the 50-pixel gap that loadPage
    * opens above that tab's list.
    */
   public final void paintPanel(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      ChoiceBubble.drawSelectorBox(g, null, this.tabNames, this.pageIndex, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 14830356);
      if(this.pageIndex >= this.pageCount - 1) {
         int contentY = this.menuY + 35;
         int count = this.prompt.length;

         int line;
         for(line = 0; line < count; ++line) {
            TextUtil.drawText(g, this.prompt[line], GameScreen.centerX, contentY, 10241037, Graphics.HCENTER | Graphics.VCENTER);
            contentY += 15;
         }

         this.nameInput.draw(g);
      }

      this.paintItems(g);
   }

   public final void handleInput() {
      if(GameScreen.pointerReleased) {
         // Tab headers are hit-tested from left to right, starting 10 pixels inside the panel;
         // each header is 10 pixels wider than its name.
         int x = this.menuX + 10;
         int y = this.menuY;
         int count = this.tabNames.length;

         for(int i = 0; i < count; ++i) {
            int w = 10 + TextUtil.font.width(this.tabNames[i]);
            if(GameScreen.isPointerInRect(x, y + 3, w, 20)) {
               this.pageIndex = i;
               this.loadPage();
               break;
            }

            x += w;
         }
      }

      // Key indices 4 and 6 cycle through the tabs, wrapping at both ends, and reload the list for
      // the new tab.
      if(GameScreen.keysPressed[4]) {
         GameScreen.keysPressed[4] = false;
         --this.pageIndex;
         if(this.pageIndex < 0) {
            this.pageIndex = this.pageCount - 1;
         }

         this.loadPage();
      } else if(GameScreen.keysPressed[6]) {
         GameScreen.keysPressed[6] = false;
         ++this.pageIndex;
         if(this.pageIndex >= this.pageCount) {
            this.pageIndex = 0;
         }

         this.loadPage();
      }

      // On the last tab, key index 2 on the top row moves focus into the name field with the
      // search commands and consumes the key. On any other row, key index 2 restores the raid
      // commands.
      if(this.pageIndex >= this.pageCount - 1 && this.pageCount > 0) {
         if(GameScreen.keysPressed[2]) {
            if(this.selectedIndex == 0) {
               this.nameInput.focused = true;
               this.centerCommand = this.searchCommand;
               this.rightCommand = this.nameInput.commandLabel;
               this.leftCommand = this.closeCommand;
               GameScreen.keysPressed[2] = false;
            } else {
               this.centerCommand = this.raidCommand;
               this.leftCommand = null;
               this.rightCommand = this.closeCommand;
            }
         } else if(GameScreen.keysPressed[8]) {
            this.leftCommand = null;
         }
      }

      super.handleInput();
   }

   /**
    * A tap on the row already selected in this tab runs the centre command. On the last tab, a tap
    * inside the top scrollOffset pixels of the panel is skipped, because that area holds the
    * prompt and the name field.
    */
   public final void setSelectedIndex(int index) {
      super.setSelectedIndex(index);
      if(GameScreen.pointerReleased && (this.pageIndex < this.pageCount - 1 || !GameScreen.isPointerInRect(this.menuX, this.menuY, this.menuWidth, this.scrollOffset)) && this.savedSelections[this.pageIndex] == this.selectedIndex && this.centerCommand != null) {
         this.centerCommand.primary.perform();
      }

      this.savedSelections[this.pageIndex] = this.selectedIndex;
   }

   /**
    * The defaults are raid in the centre, nothing on the left and close on the right. The last tab
    * instead gets search, close and the field's command, a 50-pixel offset and field focus; the
    * first tab adds view on the left. The tab's saved selection is restored on both the scroller
    * and this screen, and the scroll position is snapped to its target.
    */
   private void loadPage() {
      this.scrollOffset = 0;
      this.centerCommand = this.raidCommand;
      this.leftCommand = null;
      this.rightCommand = this.closeCommand;
      if(this.pageIndex == this.pageCount - 1) {
         this.scrollOffset = 50;
         this.centerCommand = this.searchCommand;
         this.leftCommand = this.closeCommand;
         this.rightCommand = this.nameInput.commandLabel;
         this.nameInput.focused = true;
      } else if(this.pageIndex == 0) {
         this.leftCommand = this.viewCommand;
      }

      this.setItems(this.pages[this.pageIndex]);
      GameScreen.listScroller.setSelected(this.savedSelections[this.pageIndex]);
      this.selectedIndex = this.savedSelections[this.pageIndex];
      ListScroller.scrollPosX = ListScroller.scrollTargetX;
      ListScroller.scrollPosY = ListScroller.scrollTargetY;
   }

   /**
    * Keys reach the name field only while it is focused; the base handling always receives them.
    */
   public final void handleKeyReleased(int key) {
      if(this.nameInput.focused) {
         this.nameInput.handleKey(key);
      }

      super.handleKeyReleased(key);
   }

   /**
    * The name field updates first, then the base update runs the background and the scroll bar.
    */
   public final void update() {
      this.nameInput.update();
      super.update();
   }
}
