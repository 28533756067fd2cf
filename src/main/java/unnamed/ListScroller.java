/*
 * Tracks a selection index over count items laid out columns wide and drives a static scroll
 * position shared with painters such as the table list and scroll bar. init sets the grid geometry
 * and scroll limits and must run before update, which divides by its results. update does nothing
 * while a popup is open; otherwise it moves the index by keys with wrap-around or by pointer taps
 * and drags, passes each new index to the current scene's setSelectedIndex, and recentres the view
 * through scrollToSelected.
 */
package unnamed;

import main.GameScreen;

public final class ListScroller {

   public int speedY;
   public int forceY;
   public int maxScrollY;
   private int contentHeight;
   private int contentWidth;
   private int viewHeight;
   private int viewWidth;
   /**
    * init derives columns as contentWidth / cellW and rows as contentHeight / cellH.
    */
   private int columns;
   private int rows;
   private int stepX;
   private int stepY;
   private int rectX;
   private int rectY;
   private int count;
   public int speedX;
   public int forceX;
   public int maxScrollX;
   /**
    * Current vertical offset in content pixels; static so painters read it without a reference.
    */
   public static int scrollPosY;
   /**
    * Offset the view heads for; scrollToSelected snaps scrollPosY to it only at the first and last
    * rows.
    */
   public static int scrollTargetY;
   public static int scrollPosX;
   public static int scrollTargetX;
   private int index;
   public boolean active = false;
   /**
    * Set when the selection changed by key or short tap, which triggers recentring.
    */
   private boolean changed;
   /**
    * Last drag distance from the press point, kept until the pointer is released.
    */
   private int dragY = 0;
   private int dragX = 0;


   /**
    * E.g. the table list with 5 rows on a 240 by 320 screen with lineHeight 16: cellW 200 gives 1
    * column and 5 rows, contentHeight 200, viewHeight 252, and maxScrollY = 200 - 252 + 5 is
    * negative so becomes 0.
    */
   public final void init(int x, int y, int cellW, int cellH, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int itemCount) {
      this.rectX = x;
      this.rectY = y;
      this.columns = contentWidth / cellW;
      this.rows = contentHeight / cellH;
      this.count = itemCount;
      this.stepX = cellW;
      this.stepY = cellH;
      this.contentWidth = contentWidth;
      this.contentHeight = contentHeight;
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;
      this.index = 0;
      scrollPosY = scrollTargetY = 0;
      this.maxScrollY = this.contentHeight - this.viewHeight + 5;
      if(this.maxScrollY < 0) {
         this.maxScrollY = 0;
      }
      scrollPosX = scrollTargetX = 0;
      this.maxScrollX = contentWidth - 8 - this.viewWidth;
      if(this.maxScrollX < 0) {
         this.maxScrollX = 0;
      }
      this.active = true;
   }

   public final void stop() {
      this.active = false;
      System.gc();
   }

   /**
    * Sets the index without notifying the scene and scrolls it into view.
    */
   public final void setSelected(int i) {
      this.index = i;
      this.scrollToSelected();
   }

   public final void update() {
      // Input is ignored while the popup menu or another popup is active.
      if(!GameScreen.popupMenu.active && GameScreen.activePopup == null) {
         this.changed = false;
         // Keys 8 and 2 move a whole row forward and back, keys 6 and 4 one item; passing either
         // end wraps to 0 or count - 1. E.g. count 7, columns 3, index 5: key 8 gives 8, which
         // wraps to 0. Each consumed key is cleared.
         if(GameScreen.keysPressed[8]) {
            this.index += this.columns;
            if(this.index >= this.count) {
               this.index = 0;
            }
            this.changed = true;
            GameScreen.currentScene.setSelectedIndex(this.index);
            GameScreen.keysPressed[8] = false;
         } else if(GameScreen.keysPressed[2]) {
            this.index -= this.columns;
            if(this.index < 0) {
               this.index = this.count - 1;
            }
            this.changed = true;
            GameScreen.currentScene.setSelectedIndex(this.index);
            GameScreen.keysPressed[2] = false;
         } else if(GameScreen.keysPressed[6]) {
            ++this.index;
            if(this.index >= this.count) {
               this.index = 0;
            }
            this.changed = true;
            GameScreen.currentScene.setSelectedIndex(this.index);
            GameScreen.keysPressed[6] = false;
         } else if(GameScreen.keysPressed[4]) {
            --this.index;
            if(this.index < 0) {
               this.index = this.count - 1;
            }
            this.changed = true;
            GameScreen.currentScene.setSelectedIndex(this.index);
            GameScreen.keysPressed[4] = false;
         }
         // Pointer input applies only inside the rectangle at rectX, rectY, contentWidth wide and
         // viewHeight tall.
         if(GameScreen.instance.hasPointerEvents() && GameScreen.isPointerInRect(this.rectX, this.rectY, this.contentWidth, this.viewHeight)) {
            if(GameScreen.pointerHeld) {
               int ratio;
               this.dragY = GameScreen.pressY - GameScreen.pointerY;
               // vertical drag is amplified by the content to view ratio
               if((ratio = this.contentHeight / this.viewHeight << 1) != 0) {
                  // E.g. contentHeight 800, viewHeight 200: ratio (800 / 200) << 1 = 8, so a
                  // 10-pixel drag scrolls 80; content shorter than the view gives ratio 0 and the
                  // raw drag is used.
                  this.dragY *= ratio;
               }
               this.dragX = GameScreen.pressX - GameScreen.pointerX;
            }
            if(GameScreen.pointerReleased) {
               // The target is the position plus the drag, clamped to rows pixels beyond either
               // limit; both axes use rows as this overshoot margin.
               scrollTargetY = scrollPosY + this.dragY;
               if(scrollTargetY < -this.rows) {
                  scrollTargetY = -this.rows;
               }
               if(scrollTargetY > this.maxScrollY + this.rows) {
                  scrollTargetY = this.maxScrollY + this.rows;
               }
               scrollTargetX = ListScroller.scrollPosX + this.dragX;
               if(scrollTargetX < -this.rows) {
                  scrollTargetX = -this.rows;
               }
               if(scrollTargetX > this.maxScrollX + this.rows) {
                  scrollTargetX = this.maxScrollX + this.rows;
               }
               // The cell comes from the target offset plus the pointer's depth in the rectangle:
               // target 80, pointer 30 below rectY, stepY 40 gives cell 2. A drag under 10 pixels
               // counts as a tap and recentres, but any release selects the cell under the
               // pointer.
               int cell = (scrollTargetY + GameScreen.pointerY - this.rectY) / this.stepY;
               if(Math.abs(this.dragY) < 10) {
                  this.changed = true;
               }
               this.index = cell * this.columns;
               // With several columns the column under the pointer is added, using the horizontal
               // target.
               if(this.columns > 1) {
                  this.index += (scrollTargetX + GameScreen.pointerX - this.rectX) / this.stepX;
               }
               // Clamped to 0 through count - 1; with count 0 the result is -1.
               if(this.index < 0) {
                  this.index = 0;
               }
               if(this.index >= this.count) {
                  this.index = this.count - 1;
               }
               GameScreen.currentScene.setSelectedIndex(this.index);
            }
         }
         if(this.changed) {
            this.scrollToSelected();
         }

      }
   }

   /**
    * Centres the selected row: target = row * stepY - viewHeight / 2, clamped to 0..maxScrollY,
    * e.g. index 6 in one column, stepY 40, viewHeight 200 gives 140 before the cap. The position
    * jumps to the target for row 0 and rows at or past rows; other rows only change the target.
    */
   private void scrollToSelected() {
      scrollTargetY = this.index / this.columns * this.stepY - this.viewHeight / 2;
      if(scrollTargetY < 0) {
         scrollTargetY = 0;
      }
      if(scrollTargetY > this.maxScrollY) {
         scrollTargetY = this.maxScrollY;
      }
      if(this.index / this.columns > this.rows - 1 || this.index / this.columns == 0) {
         scrollPosY = scrollTargetY;
      }
      // The same centring applies to the column; only column 0 snaps, since index % columns never
      // exceeds columns - 1.
      scrollTargetX = (this.index % this.columns) * this.stepX - (this.viewWidth / 2);
      if(scrollTargetX < 0) {
         scrollTargetX = 0;
      }
      if(scrollTargetX > this.maxScrollX) {
         scrollTargetX = this.maxScrollX;
      }
      if(this.index % this.columns > this.columns - 1 || this.index % this.columns == 0) {
         scrollPosX = scrollTargetX;
      }
   }
}
