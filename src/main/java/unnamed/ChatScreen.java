/*
 * Runs a single shared chat overlay whose tabs are TextPanel objects kept in a Vector, with
 * activeIndex picking the tab that is shown. show, the tab-switch keys, openTab and removeTab all
 * change activeIndex and then call refresh. refresh copies that tab's buttons, saved draft and
 * input flag onto the screen and keeps the ChoiceBubble header in step. Incoming messages create a
 * tab by id when none exists, and sendMessage posts the input text to the active tab's id. Every
 * frame, paint and update first run the screen that was shown before, so chat draws over it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public final class ChatScreen extends BaseScreen {

   /**
    * Holds TextPanel elements only. The constructor adds a tab with id -9999, so index 0 exists
    * from the start, and TabMenuCommand never offers to close it.
    */
   public Vector tabs = new Vector();
   /**
    * Set only by show. paint and update call it with no null check, so show must run before the
    * first frame.
    */
   private BaseScreen previousScreen;
   public int activeIndex;
   private InputField inputBox;
   private static ChatScreen instance;
   private boolean showInput = true;
   boolean focused;
   private Label menuItem;
   Label closeItem;
   /**
    * Both margins are doubled with a shift (marginX << 1) to take space off both sides; with 20,
    * the header is screenWidth - 40 wide.
    */
   public static int marginX = 20;
   public static int marginY = 20;


   /**
    * Created lazily on first call; later calls return the same object, so tabs and drafts last
    * across visits.
    */
   public static ChatScreen getInstance() {
      if(instance == null) {
         instance = new ChatScreen();
      }

      return instance;
   }

   /**
    * Opening the screen always selects the last tab added. If selectedIndex falls past the visible
    * rows, scrollOffset moves so it becomes the last visible row: with 5 tabs and visibleCount 3,
    * selectedIndex 4 gives scrollOffset 4 - 2 = 2. With no tabs, only super.show runs.
    */
   public final void show(BaseScreen previous) {
      this.previousScreen = previous;
      if(this.tabs.size() > 0) {
         getInstance().activeIndex = getInstance().tabs.size() - 1;
         ChoiceBubble bubble = ChoiceBubble.getInstance();
         String title = this.getTab(this.activeIndex).title;
         bubble.setup(title, GameScreen.screenWidth - (marginX << 1), GameScreen.screenHeight - (marginY << 1), this.tabs.size());
         ChoiceBubble.getInstance().selectedIndex = this.activeIndex;
         if(ChoiceBubble.getInstance().selectedIndex >= ChoiceBubble.getInstance().visibleCount && ChoiceBubble.getInstance().visibleCount > 0) {
            ChoiceBubble.getInstance().scrollOffset = ChoiceBubble.getInstance().selectedIndex - (ChoiceBubble.getInstance().visibleCount - 1);
         }

         if(ChoiceBubble.getInstance().selectedIndex < ChoiceBubble.getInstance().scrollOffset) {
            ChoiceBubble.getInstance().scrollOffset = ChoiceBubble.getInstance().selectedIndex;
         }

         getInstance().refresh();
         this.showInput = this.getTab(this.activeIndex).hasInput;
      }

      super.show();
   }

   /**
    * Puts the input box just above the bottom margin, inset 12 px from the left margin and 20 px
    * narrower than the panel, with a limit of 40 characters. Menu is set as the left soft command.
    */
   public ChatScreen() {
      this.inputBox = new InputField();
      this.inputBox.positionX = marginX + 12;
      this.inputBox.positionY = GameScreen.screenHeight - BaseScreen.lineHeight - marginY - 7;
      this.inputBox.width = GameScreen.screenWidth - (marginX << 1) - 20;
      this.inputBox.height = BaseScreen.lineHeight + 2;
      this.inputBox.visible = true;
      this.inputBox.setMaxLength(40);
      this.activeIndex = 0;
      this.closeItem = new Label("Đóng tab", new CloseCurrentTabCommand(this));
      this.menuItem = new Label("Menu", new TabMenuCommand(this));
      this.leftCommand = this.menuItem;
      this.addTabInternal(new TextPanel("Admin", "", -9999, null, null, false));
      this.refresh();
   }

   /**
    * Goes back to the screen passed to show, or to the garden screen if there is none.
    */
   public final void back() {
      if(this.previousScreen != null) {
         this.previousScreen.show();
      } else {
         GardenScreen.getInstance().show();
      }
   }

   /**
    * Does nothing when there are no tabs. Otherwise the center and right commands, the input text
    * and the input flag all come from the active tab. The header title changes here only while
    * this screen is the current scene, because show sets it up itself.
    */
   private void refresh() {
      if(this.tabs.size() != 0) {
         this.centerCommand = this.getTab(this.activeIndex).centerButton;
         this.rightCommand = this.getTab(this.activeIndex).rightButton;
         this.inputBox.setText(this.getTab(this.activeIndex).input);
         this.showInput = this.getTab(this.activeIndex).hasInput;
         this.getTab(this.activeIndex).reset();
         if(GameScreen.currentScene == this) {
            ChoiceBubble.getInstance().updateText(this.getTab(this.activeIndex).title, this.activeIndex);
         }

      }
   }

   /**
    * Keeps the draft with its tab, so after switching tabs refresh puts it back with setText.
    */
   private void saveInput() {
      this.getTab(this.activeIndex).input = this.inputBox.getText();
   }

   /**
    * A new tab is titled with the sender and takes text as its starting text. Its Chat button
    * sends through SendMessageCommand. The new tab is added but not selected, so activeIndex stays
    * the same. Incoming messages use mode 1, and sendMessage echoes outgoing ones with mode 0.
    */
   public final void receiveMessage(int tabId, String sender, String message, String text) {
      TextPanel tab;
      if((tab = this.findTabById(tabId)) == null) {
         tab = new TextPanel(sender, text, tabId, new Label("Chat", new SendMessageCommand(this)), this.inputBox.commandLabel, true);
         this.addTabInternal(tab);
      }

      tab.addMessage(message, sender, 1);
   }

   public final void addTab(TextPanel tab) {
      this.addTabInternal(tab);
   }

   /**
    * Empty input is ignored. Otherwise the text goes to the server under the active tab's id, the
    * box is cleared, and the text is added locally under the player's own session tag with no wait
    * for an echo.
    */
   protected final void sendMessage() {
      if(!this.inputBox.getText().equals("")) {
         TextPanel tab = this.getTab(this.activeIndex);
         String message = this.inputBox.getText();
         PacketSender.getInstance().sendChatMessage(tab.tabId, message);
         this.inputBox.setText("");
         tab.addMessage(message, SkyGardenMidlet.session.tag, 0);
      }
   }

   /**
    * Linear scan that returns the first tab with a matching id, or null.
    */
   public final TextPanel findTabById(int tabId) {
      int count = this.tabs.size();

      for(int index = 0; index < count; ++index) {
         if(((TextPanel)this.tabs.elementAt(index)).tabId == tabId) {
            return (TextPanel)this.tabs.elementAt(index);
         }
      }

      return null;
   }

   /**
    * Returns null for an index past the end. A negative index is not checked and goes straight to
    * elementAt.
    */
   public final TextPanel getTab(int index) {
      return index < this.tabs.size()?(TextPanel)this.tabs.elementAt(index):null;
   }

   public final void paint(Graphics g) {
      TextPanel tab;
      String segment;
      int segmentX;
      int charIndex;
      // Draws the underlying screen first as a backdrop, then moves the origin back to 0,0 so the
      // header is placed in absolute coordinates.
      this.previousScreen.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      ChoiceBubble.getInstance().paintChoices(g);
      // From here on, coordinates are relative to the content area, 22 px below the top margin.
      g.translate(marginX, marginY + 22);
      if((tab = this.getTab(this.activeIndex)) != null) {
         if(tab.maxScroll > 0) {
            ScrollBar.getInstance().draw(g, GameScreen.screenWidth - 48, 0);
         }

         g.setClip(14, 15, GameScreen.screenWidth - (marginX << 1), GameScreen.screenHeight - (marginY << 1) - 83);
         // The static scrollOffset is shared by all tabs and shifts every line up by the scrolled
         // amount, while the clip keeps the lines inside the panel.
         g.translate(0, -TextPanel.scrollOffset);

         for(int row = 0; row < tab.lines.size(); ++row) {
            segment = "";
            // Every line must have at least one character, because charAt(0) is read with no
            // length check.
            String rawLine = (String)tab.lines.elementAt(row);
            int colorMode = 0;
            String line;
            // a leading char from 3100 up marks the line's color mode
            if(rawLine.charAt(0) >= 3100) {
               colorMode = rawLine.charAt(0) - 3100;
               if(colorMode == 0) {
                  g.setColor(15783493);
               } else if(colorMode == 1) {
                  g.setColor(16777215);
               }
            }

            if(rawLine.charAt(0) >= 3100) {
               line = rawLine.substring(1, rawLine.length());
            } else {
               line = rawLine.substring(0, rawLine.length());
            }

            // For example, "Ann" + marker + "hi" draws "Ann" at x 15, then moves segmentX by the
            // width of "Ann", and "hi" is drawn after it.
            segmentX = 0;
            if(line != null) {
               for(charIndex = 0; charIndex < line.length(); ++charIndex) {
                  char current;
                  // char 3200 ends the leading segment of the line
                  if((current = line.charAt(charIndex)) == 3200) {
                     if(colorMode == 1) {
                        TextUtil.drawText(g, segment, 15, row * tab.lineHeight + 15, 16382971, 10241037, 0);
                     } else {
                        TextUtil.drawText(g, segment, 15, row * tab.lineHeight + 15, 10241037, 0);
                     }

                     segmentX += TextUtil.font.width(segment);
                     segment = "";
                     g.setColor(16777215);
                  } else {
                     segment = new StringBuffer(String.valueOf(segment)).append(current).toString();
                  }
               }

               // Draws the text after the last marker, or the whole line when there is no marker,
               // at the x reached so far.
               TextUtil.drawText(g, segment, segmentX + 15, row * tab.lineHeight + 15, 13135156, 0);
            }
         }
      }

      if(this.showInput) {
         // Clears every translate stacked above so the input box draws at its absolute position.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         this.inputBox.draw(g);
      }

      super.paint(g);
   }

   /**
    * Both keys save the draft first and then wrap around. With 3 tabs, going back from 0 gives -1,
    * which becomes 2, and going forward from 2 gives 3, which becomes 0. At least one tab must
    * exist, or getTab returns null or throws. The key is also passed on to the input box when it
    * is shown.
    */
   public final void handleKeyReleased(int keyCode) {
      if(keyCode == -3) {
         this.saveInput();
         --this.activeIndex;
         if(this.activeIndex < 0) {
            this.activeIndex = this.tabs.size() - 1;
         }

         this.refresh();
         this.getTab(this.activeIndex).layout();
      }

      if(keyCode == -4) {
         this.saveInput();
         ++this.activeIndex;
         if(this.activeIndex >= this.tabs.size()) {
            this.activeIndex = 0;
         }

         this.refresh();
         this.getTab(this.activeIndex).layout();
      }

      if(this.showInput) {
         this.inputBox.handleKey(keyCode);
      }

      super.handleKeyReleased(keyCode);
   }

   public final void handleInput() {
      // Held keys scroll on every frame they stay down, not once per press.
      if(GameScreen.keysHeld[2] && this.getTab(this.activeIndex) != null) {
         this.getTab(this.activeIndex).scroll(-1);
      }

      if(GameScreen.keysHeld[8] && this.getTab(this.activeIndex) != null) {
         this.getTab(this.activeIndex).scroll(1);
      }

      // The released flag is cleared after use so the back action runs once, and the left command
      // is set to Menu again for the next visit.
      if(GameScreen.keysReleased[10]) {
         this.back();
         GameScreen.clearDigitKeys();
         this.leftCommand = this.menuItem;
         GameScreen.keysReleased[10] = false;
      }

      super.handleInput();
   }

   /**
    * The previous screen keeps updating while chat covers it.
    */
   public final void update() {
      if(this.showInput) {
         this.inputBox.update();
      }

      this.previousScreen.update();
   }

   /**
    * If the removed tab was last, the index is clamped: with 3 tabs and index 2, removing it
    * leaves size 2 and index 1. With no tabs left, the -1 is reset to 0. Vector.removeElement
    * ignores a tab that is not in the list.
    */
   public final void removeTab(TextPanel tab) {
      this.tabs.removeElement(tab);
      if(this.activeIndex >= this.tabs.size()) {
         this.activeIndex = this.tabs.size() - 1;
      }

      if(this.tabs.size() == 0) {
         this.activeIndex = 0;
      }

      ChoiceBubble.getInstance().selectedIndex = this.activeIndex;
      ChoiceBubble.getInstance().setItemCount(this.tabs.size());
      this.refresh();
   }

   /**
    * Finds or creates the tab, then selects it by identity. Unlike receiveMessage, the new tab's
    * Chat button uses SendMessageAltCommand and its title comes from the title argument.
    */
   public final void openTab(int tabId, String title, String text) {
      TextPanel tab;
      if((tab = this.findTabById(tabId)) == null) {
         tab = new TextPanel(title, text, tabId, new Label("Chat", new SendMessageAltCommand(this)), this.inputBox.commandLabel, true);
         this.addTabInternal(tab);
      }

      int count = this.tabs.size();

      for(int index = 0; index < count; ++index) {
         if(this.tabs.elementAt(index) == tab) {
            this.activeIndex = index;
         }
      }

      this.refresh();
   }

   /**
    * The header item count is updated only while this screen is current; otherwise show passes the
    * count to setup.
    */
   private void addTabInternal(TextPanel tab) {
      this.tabs.addElement(tab);
      if(GameScreen.currentScene == this) {
         ChoiceBubble.getInstance().setItemCount(this.tabs.size());
      }

   }
}
