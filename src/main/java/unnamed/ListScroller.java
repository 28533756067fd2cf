package unnamed;

import main.GameScreen;

public final class ListScroller {

   public int x;
   public int y;
   public int maxX;
   private int contentHeight;
   private int contentWidth;
   private int viewHeight;
   private int viewWidth;
   private int columns;
   private int rows;
   private int stepX;
   private int stepY;
   private int rectX;
   private int rectY;
   private int count;
   public int cellWidth;
   public int cellHeight;
   public int maxY;
   public static int scrollX;
   public static int scrollY;
   public static int scrollPixelsX;
   public static int scrollPixelsY;
   private int index;
   public boolean active = false;
   private boolean changed;
   private int dragY = 0;
   private int dragX = 0;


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
      scrollX = scrollY = 0;
      this.maxX = this.contentHeight - this.viewHeight + 5;
      if(this.maxX < 0) {
         this.maxX = 0;
      }
      scrollPixelsX = scrollPixelsY = 0;
      this.maxY = contentWidth - 8 - this.viewWidth;
      if(this.maxY < 0) {
         this.maxY = 0;
      }
      this.active = true;
   }

   public final void stop() {
      this.active = false;
      System.gc();
   }

   public final void setSelected(int i) {
      this.index = i;
      this.scrollToSelected();
   }

   public final void update() {
      if(!GameScreen.popupMenu.active && GameScreen.activePopup == null) {
         this.changed = false;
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
         if(GameScreen.instance.hasPointerEvents() && GameScreen.isPointerInRect(this.rectX, this.rectY, this.contentWidth, this.viewHeight)) {
            if(GameScreen.pointerHeld) {
               int ratio;
               this.dragY = GameScreen.pressY - GameScreen.pointerY;
               // vertical drag is amplified by the content to view ratio
               if((ratio = this.contentHeight / this.viewHeight << 1) != 0) {
                  this.dragY *= ratio;
               }
               this.dragX = GameScreen.pressX - GameScreen.pointerX;
            }
            if(GameScreen.pointerReleased) {
               scrollY = scrollX + this.dragY;
               if(scrollY < -this.rows) {
                  scrollY = -this.rows;
               }
               if(scrollY > this.maxX + this.rows) {
                  scrollY = this.maxX + this.rows;
               }
               scrollPixelsY = ListScroller.scrollPixelsX + this.dragX;
               if(scrollPixelsY < -this.rows) {
                  scrollPixelsY = -this.rows;
               }
               if(scrollPixelsY > this.maxY + this.rows) {
                  scrollPixelsY = this.maxY + this.rows;
               }
               int cell = (scrollY + GameScreen.pointerY - this.rectY) / this.stepY;
               if(Math.abs(this.dragY) < 10) {
                  this.changed = true;
               }
               this.index = cell * this.columns;
               if(this.columns > 1) {
                  this.index += (scrollPixelsY + GameScreen.pointerX - this.rectX) / this.stepX;
               }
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

   private void scrollToSelected() {
      scrollY = this.index / this.columns * this.stepY - this.viewHeight / 2;
      if(scrollY < 0) {
         scrollY = 0;
      }
      if(scrollY > this.maxX) {
         scrollY = this.maxX;
      }
      if(this.index / this.columns > this.rows - 1 || this.index / this.columns == 0) {
         scrollX = scrollY;
      }
      scrollPixelsY = (this.index % this.columns) * this.stepX - (this.viewWidth / 2);
      if(scrollPixelsY < 0) {
         scrollPixelsY = 0;
      }
      if(scrollPixelsY > this.maxY) {
         scrollPixelsY = this.maxY;
      }
      if(this.index % this.columns > this.columns - 1 || this.index % this.columns == 0) {
         scrollPixelsX = scrollPixelsY;
      }
   }
}
