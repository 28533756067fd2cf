/*
 * A result panel drawn over the screen that was current when show ran. It holds a scrolling list
 * of QuestTask rows, then a reward area with bonus items and their counts, gold, dina and
 * experience. show stores the data, sizes the panel, sets the panel title and configures the
 * shared list scroller. paint reads the scroller's position to draw the visible rows, and release
 * stops the scroller and shows the background again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public final class RewardScreen extends BaseScreen {
   private static RewardScreen instance;
   private Vector items;
   private int gold;
   private int dina;
   private int experience;
   private Vector bonuses;
   private BaseScreen background;
   /**
    * Always placed as the right command by show.
    */
   private Label closeCommand = new Label("Đóng", new CloseRewardAction(this));
   private int contentHeight;

   public static RewardScreen getInstance() {
      if(instance == null) {
         instance = new RewardScreen();
      }

      return instance;
   }

   /**
    * leftCmd goes on the left, rightCmd goes in the centre, and close always goes on the right.
    * Each call needs fresh Vectors, because the ones kept from the previous call are emptied here.
    * Screens under 160 wide use the whole screen; larger ones get a 20-pixel margin.
    */
   public final void show(String title, Vector summary, Vector extras, int goldAmount, int dinaAmount, int exp, Label leftCmd, Label rightCmd) {
      this.selectedIndex = 0;
      this.leftCommand = leftCmd;
      this.rightCommand = closeCommand;
      this.centerCommand = rightCmd;
      this.background = GameScreen.currentScene;
      if(this.items != null) {
         this.items.removeAllElements();
         this.items = null;
      }

      this.items = summary;
      this.gold = goldAmount;
      this.dina = dinaAmount;
      this.experience = exp;
      if(this.bonuses != null) {
         this.bonuses.removeAllElements();
         this.bonuses = null;
      }

      this.bonuses = extras;
      if(GameScreen.screenWidth < 160) {
         this.menuX = 0;
         this.menuY = 0;
         this.menuWidth = GameScreen.screenWidth;
         this.menuHeight = GameScreen.screenHeight;
      } else {
         this.menuWidth = GameScreen.screenWidth - 40;
         this.menuHeight = GameScreen.screenHeight - 40;
         this.menuX = GameScreen.screenWidth - this.menuWidth >> 1;
         this.menuY = GameScreen.screenHeight - this.menuHeight >> 1;
      }

      // 36 pixels per row, capped at the panel height minus 120, or minus 110 on screens up to 168
      // tall. Ten rows on a 280-tall panel of a 320-tall screen give 360, which is capped to 160.
      this.contentHeight = this.items.size() * 36;
      if(this.contentHeight > this.menuHeight - 120) {
         if(GameScreen.screenHeight > 168) {
            this.contentHeight = this.menuHeight - 120;
         } else {
            this.contentHeight = this.menuHeight - 110;
         }
      }

      ChoiceBubble.getInstance().setup(title, this.menuWidth, this.menuHeight, 1);
      super.show();
      // The scroller's viewport is contentHeight, or one row less on screens up to 168 tall.
      GameScreen.listScroller.init(20, lineHeight + 25, this.menuWidth, 36, this.menuWidth, this.items.size() * 36, this.menuWidth, GameScreen.screenHeight > 168?this.contentHeight:this.contentHeight - 36, this.items.size());
   }

   public final void paint(Graphics g) {
      // Any exception during painting is printed and the rest of the frame is skipped.
      try {
         g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
         this.background.paint(g);
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         ChoiceBubble.getInstance().paintTitle(g);
         int contentY = 0;
         Point range = GameScreen.createMarker(ListScroller.scrollPosY, 40, this.items.size(), 1, this.menuHeight);
         contentY += range.x * 36;
         g.setClip(this.menuX, this.menuY + 25, this.menuWidth, this.contentHeight);
         if(GameScreen.screenHeight > 168) {
            g.translate(0, -ListScroller.scrollPosY + lineHeight + 25);
         } else {
            g.translate(0, -ListScroller.scrollPosY + lineHeight);
         }

         for(int i = range.x; i < range.y; ++i) {
            if(i == this.selectedIndex) {
               ChoiceBubble.drawTiledPanel(g, 25, contentY, GameScreen.screenWidth - 50, 36, 2);
            }

            QuestTask item = (QuestTask)this.items.elementAt(i);
            if(GameScreen.screenWidth < 160) {
               item.drawSlot(g, 0, contentY, GameScreen.screenWidth, 36);
            } else {
               item.drawSlot(g, 25, contentY, GameScreen.screenWidth - 50, 36);
            }

            contentY += 36;
         }

         // The reward area starts right under the list, with a separator line drawn 5 pixels above
         // the heading.
         int textY = this.menuY + 25 + this.contentHeight;
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(this.menuX, textY, this.menuWidth, this.menuHeight - this.contentHeight);
         textY += 10;
         contentY = this.menuX + 10;
         g.setColor(13399842);
         g.drawLine(contentY, textY - 5, contentY + this.menuWidth - 20, textY - 5);
         TextUtil.drawText(g, "Phần thưởng", contentY, textY, 10241037, 16640197, Graphics.LEFT);
         if(this.bonuses.size() > 0) {
            textY += 30;
            contentY += 10;
            int count = this.bonuses.size();

            // Bonus items are laid out left to right: each draws its highlight, then its count,
            // then moves on by 15 plus the text width plus 20.
            for(int k = 0; k < count; ++k) {
               OwnedItem bonus = (OwnedItem)this.bonuses.elementAt(k);
               bonus.drawHighlight(g, contentY - 10, textY - 20);
               contentY += 15;
               String text = (new StringBuffer()).append(" ").append(bonus.count).toString();
               TextUtil.drawText(g, text, contentY, textY - 10, 16640197, 10241037, Graphics.LEFT);
               contentY += TextUtil.font.width(text) + 20;
            }
         }

         contentY = this.menuX + 10;
         textY += 20;
         String goldText = (new StringBuffer()).append("Gold ").append(this.gold).append(" Dina").append(" ").append(this.dina).toString();
         TextUtil.drawText(g, goldText, contentY, textY, 10241037, Graphics.LEFT);
         textY += 15;
         String expText = (new StringBuffer()).append("Kinh nghiệm ").append(this.experience).toString();
         TextUtil.drawText(g, expText, contentY, textY, 10241037, Graphics.LEFT);
         super.paint(g);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Only the background updates, so it keeps running behind the panel.
    */
   public final void update() {
      this.background.update();
   }

   public final void release() {
      this.centerCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      GameScreen.listScroller.stop();
      this.background.show();
   }
}
