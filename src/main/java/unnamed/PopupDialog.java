/*
 * Draws a centered modal box with wrapped text, an optional InfoBox or PotItem beside the text,
 * and a row of options cycled with left and right. show works out the size from the text and
 * stores the options. paint draws the box. handleInput moves the selection or runs the action:
 * moveSelection copies the chosen option's primary action onto the center button, so pressing it
 * runs the option on screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import main.GameScreen;

public final class PopupDialog extends CommandBar {

   public final void show(String text, Label button, Vector options) {
      // width is rounded to a multiple of 19 pixels
      this.width = (GameScreen.twoThirdsWidth / 19 + (GameScreen.twoThirdsWidth % 19 < 8 ? 0 : 1)) * 19;
      // The widget fields are read here, before they are cleared below, to reserve room beside the
      // text. A top widget takes priority over a bottom one.
      int iconSpace = 0;
      if(this.topWidget != null) {
         iconSpace = 20;
      } else if(this.bottomWidget != null) {
         iconSpace = 35;
      }

      this.lines = TextUtil.wrap(text, this.width - 16 - iconSpace);
      // Each line is 15 px plus 30 px for the button row, with a minimum of 55: one line gives 45,
      // raised to 55, and three lines give 75.
      this.height = this.lines.length * 15 + 30;
      if(this.height < 55) {
         this.height = 55;
      }

      this.x = GameScreen.centerX - this.width / 2;
      this.y = GameScreen.centerY - this.height / 2;
      // Cleared here so a plain show never keeps old widgets. showWithWidgets sets them again
      // afterwards.
      this.topWidget = null;
      this.bottomWidget = null;
      this.centerButton = button;
      this.selected = 0;
      // A non-empty options Vector replaces the list, and the first option's action becomes the
      // button's primary. With null, the current list is emptied and only the center button is
      // drawn.
      if(options != null) {
         if(this.items != null) {
            this.items.removeAllElements();
            this.items = null;
         }

         this.items = options;
         button.primary = ((Label)options.elementAt(this.selected)).primary;
      } else {
         this.items.removeAllElements();
      }

      this.itemCount = this.items.size();
   }

   /**
    * The widgets are set before show so it reserves space for them, and set again after because
    * show clears them.
    */
   public final void showWithWidgets(String text, Label button, Vector options, InfoBox topWidget, PotItem bottomWidget) {
      this.topWidget = topWidget;
      this.bottomWidget = bottomWidget;
      this.show(text, button, options);
      this.topWidget = topWidget;
      this.bottomWidget = bottomWidget;
   }

   public final void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      ChoiceBubble.drawTiledPanel(g, this.x, this.y, this.width, this.height, 7);
      // The arrow icon is drawn rotated 180 degrees above the button row only while visible is
      // true.
      if(this.visible) {
         arrowIcon.drawAnimated(GameScreen.centerX - 10, this.y + this.height - 30, Sprite.TRANS_ROT180, g);
      }

      int textX;
      if(this.itemCount > 0) {
         Label option = (Label)this.items.elementAt(this.selected);
         TextUtil.drawText(g, option.text, GameScreen.centerX, this.y + this.height - 20, 10241037, Graphics.HCENTER);
         // Side arrows appear only when there is more than one option. blinkPhase switches between
         // 2 and 0 on each paint, which makes the arrows blink.
         if(this.itemCount > 1) {
            int optionWidth = TextUtil.font.width(option.text);
            int arrowX = GameScreen.centerX - optionWidth / 2 - 15;
            int arrowY = this.y + this.height - 20;
            ChoiceBubble.drawSideArrows(g, arrowX, arrowY, optionWidth + 30, this.blinkPhase);
            this.blinkPhase = 2 - this.blinkPhase;
         }
      } else if(this.centerButton != null) {
         TextUtil.drawText(g, this.centerButton.text, GameScreen.centerX, this.y + this.height - 20, 10241037, Graphics.HCENTER);
      }

      int lineY = this.y + 5;
      textX = 0;
      // With a widget, text is left-aligned 30 px (top) or 45 px (bottom) in from the left edge;
      // without one, it is centered.
      if(this.topWidget != null) {
         textX = 30;
         this.topWidget.drawHighlight(g, this.x + 2, lineY + 5);
      } else if(this.bottomWidget != null) {
         textX = 45;
         this.bottomWidget.drawBack(g, this.x + 20, lineY + 45);
      }

      int lineCount = this.lines.length;

      for(int index = 0; index < lineCount; ++index) {
         // Empty lines are skipped and do not move lineY, so blank wrap output leaves no gap.
         if(this.lines[index].length() > 0) {
            if(this.topWidget == null && this.bottomWidget == null) {
               TextUtil.drawText(g, this.lines[index], GameScreen.centerX, lineY, 10241037, Graphics.HCENTER);
            } else {
               TextUtil.drawText(g, this.lines[index], this.x + textX, lineY, 10241037, Graphics.LEFT);
            }

            lineY += 15;
         }
      }

   }

   /**
    * The selection wraps at both ends. The center button takes the chosen option's primary action,
    * so it must not be null while there are options.
    */
   private void moveSelection(int step) {
      if(this.itemCount > 0) {
         this.selected += step;
         if(this.selected < 0) {
            this.selected = this.itemCount - 1;
         }

         if(this.selected >= this.itemCount) {
            this.selected = 0;
         }

         Label option = (Label)this.items.elementAt(this.selected);
         this.centerButton.primary = option.primary;
      }

   }

   public final void handleInput() {
      int buttonWidth = 0;
      // The pressed flags are cleared so one press moves the selection one step.
      if(GameScreen.keysPressed[4]) {
         GameScreen.keysPressed[4] = false;
         this.moveSelection(-1);
      } else if(GameScreen.keysPressed[6]) {
         GameScreen.keysPressed[6] = false;
         this.moveSelection(1);
      }

      if(GameScreen.pointerReleased) {
         int buttonX;
         int buttonY;
         if(this.items != null && this.items.size() > 0) {
            Label option = (Label)this.items.elementAt(this.selected);
            // The hit area is the option or button text width plus 17 px, centered, and 20 px tall
            // on the bottom row.
            buttonWidth = TextUtil.font.width(option.text) + 17;
         } else if(this.centerButton != null) {
            buttonWidth = TextUtil.font.width(this.centerButton.text) + 17;
         }

         buttonX = GameScreen.centerX - buttonWidth / 2;
         buttonY = this.y + this.height - 20;
         if(this.centerButton != null && GameScreen.isPointerInRect(buttonX, buttonY, buttonWidth, 20)) {
            this.centerButton.primary.perform();
         } else if(GameScreen.isPointerInRect(this.x, buttonY, this.width, 20)) {
            // a tap left or right of the button switches the option
            int offset = GameScreen.centerX - GameScreen.pointerX;
            // For example, with buttonWidth 60, a tap 40 px left of center gives offset 40 > 30
            // and moves back. A tap 40 px right gives -40 < -30 and moves forward.
            if(offset > buttonWidth / 2) {
               this.moveSelection(-1);
            } else if(offset < -buttonWidth / 2) {
               this.moveSelection(1);
            }
         }
      }

      super.handleInput();
   }

   private String[] lines;
   private Vector items = new Vector();
   private int selected = 0;
   private int width;
   private int height;
   private int x;
   private int y;
   public boolean visible = false;
   private int itemCount = 0;
   private static FrameSprite arrowIcon = new FrameSprite(GameAssets.instance.overlayImage, 16, 16);
   private int blinkPhase = 2;
   private InfoBox topWidget;
   private PotItem bottomWidget;
}
