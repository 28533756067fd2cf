/*
 * A single-line text box painted on the game canvas. handleKey edits the text at the caret: digit
 * keys use multi-tap and other printable keys insert directly. The mode limits input: 1 takes
 * digits only, 2 masks the text with stars, 3 takes letters and digits on the keypad. update must
 * run once per frame so that a pause ends a multi-tap, and draw scrolls the text to keep the caret
 * in view. activate hands editing to the phone's TextBox, which needs the static midlet to be set
 * first.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import main.GameScreen;

public final class InputField {

   public static MIDlet midlet;
   public static Canvas canvas;
   /**
    * Characters for each digit key, indexed by the digit. Each string ends with the digit itself,
    * so cycling through a key reaches it.
    */
   private static final String[] keyChars = {" 0", ".,?!@-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
   public int positionX;
   public int positionY;
   public int width;
   public int height;
   public boolean focused = false;
   public boolean visible = true;
   public Label commandLabel;
   private String text;
   private int caret;
   private int maxLength;
   private int mode;
   /**
    * Key of the multi-tap in progress, or -1 when the next digit press must insert a new
    * character. tapTimer counts the update calls left in which a repeat press still counts.
    */
   private int lastKey = -1;
   private int tapIndex;
   private int tapTimer;


   public InputField() {
      this("", 500, 0);
   }

   public InputField(String text, int maxLength, int mode) {
      this.maxLength = maxLength;
      this.mode = mode;
      this.setText(text);
      this.commandLabel = new Label("Xóa", new BackspaceCommand(this));
   }

   public static boolean isValidChar(char c) {
      return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
   }

   public final String getText() {
      return this.text;
   }

   public final void setText(String text) {
      this.text = text == null ? "" : text;
      this.caret = this.text.length();
      // Ending any multi-tap keeps the next key press from overwriting the new last character.
      this.lastKey = -1;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   public final void setMaxLength(int maxLength) {
      this.maxLength = maxLength;
   }

   // deletes the character before the caret
   public final void deleteChar() {
      // At the start of the text nothing is deleted, but any multi-tap still ends.
      if(this.caret > 0) {
         this.text = this.text.substring(0, this.caret - 1) + this.text.substring(this.caret);
         --this.caret;
      }
      this.lastKey = -1;
   }

   private boolean isAllowed(char c) {
      if(this.mode == 1) {
         return c >= '0' && c <= '9';
      } else if(this.mode == 3) {
         return isValidChar(c);
      }
      return true;
   }

   // type 3 limits the keypad's letters (see handleKey); what a qwerty keyboard types goes in, and the
   // account check (isValidChar) catches it
   private boolean insert(char c) {
      // maxLength counts characters, and a full box refuses every character.
      if(this.text.length() >= this.maxLength || this.mode != 3 && !this.isAllowed(c)) {
         return false;
      }
      this.text = this.text.substring(0, this.caret) + c + this.text.substring(this.caret);
      ++this.caret;
      return true;
   }

   public final void handleKey(int keyCode) {
      if(keyCode == -8 || keyCode == 8) {
         this.deleteChar();
      } else if(keyCode == -3) {
         if(this.caret > 0) {
            --this.caret;
         }
         this.lastKey = -1;
      } else if(keyCode == -4) {
         if(this.caret < this.text.length()) {
            ++this.caret;
         }
         this.lastKey = -1;
      } else if(keyCode >= '0' && keyCode <= '9') {
         if(this.mode == 1) {
            this.insert((char)keyCode);
            return;
         }
         // multi-tap: the same key again within the timeout replaces the last character
         String chars = "";
         String all = keyChars[keyCode - '0'];
         // Only characters the mode allows are kept. In mode 3, key 1 offers just "1" and key 2
         // offers "abc2".
         for(int i = 0; i < all.length(); ++i) {
            if(this.isAllowed(all.charAt(i))) {
               chars = chars + all.charAt(i);
            }
         }
         // A repeat press cycles the character before the caret. Key 2 pressed four times in time
         // gives a, b, c, then 2, and a fifth press gives a again. The length does not change, so
         // no limit check is needed.
         if(keyCode == this.lastKey && this.tapTimer > 0) {
            this.tapIndex = (this.tapIndex + 1) % chars.length();
            this.text = this.text.substring(0, this.caret - 1) + chars.charAt(this.tapIndex) + this.text.substring(this.caret);
         } else {
            this.tapIndex = 0;
            // A refused insert clears lastKey, so the next press does not replace an older
            // character.
            if(!this.insert(chars.charAt(0))) {
               this.lastKey = -1;
               return;
            }
         }
         this.lastKey = keyCode;
         // The repeat window lasts 20 calls of update.
         this.tapTimer = 20;
      } else if(keyCode >= 32 && keyCode < 127 && keyCode != '*' && keyCode != '#') {
         this.insert((char)keyCode);
         this.lastKey = -1;
      }
   }

   public final void update() {
      if(this.tapTimer > 0 && --this.tapTimer == 0) {
         this.lastKey = -1;
      }
   }

   public final void draw(Graphics g) {
      if(!this.visible) {
         return;
      }
      // clipRect below can only narrow the clip, so the caller's clip is saved here and restored
      // at the end.
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipW = g.getClipWidth();
      int clipH = g.getClipHeight();
      g.setColor(16777215);
      g.fillRect(this.positionX, this.positionY, this.width, this.height);
      g.setColor(this.focused ? 11162897 : 13203757);
      g.drawRect(this.positionX, this.positionY, this.width - 1, this.height - 1);
      String shown = this.text;
      if(this.mode == 2) {
         StringBuffer stars = new StringBuffer();
         for(int i = 0; i < this.text.length(); ++i) {
            // While a multi-tap is open the character just typed stays visible; every other
            // character is a star.
            stars.append(this.lastKey != -1 && i == this.caret - 1 ? this.text.charAt(i) : '*');
         }
         shown = stars.toString();
      }
      // keep the caret inside the box
      int caretX = TextUtil.font.width(shown.substring(0, this.caret));
      // The text shifts left just enough to keep the caret 8 pixels from the right edge. Width 100
      // and caretX 120 give offset 28, so the caret lands 95 pixels into the box.
      int offset = caretX > this.width - 8 ? caretX - (this.width - 8) : 0;
      int textY = this.positionY + (this.height - TextUtil.font.height()) / 2;
      g.clipRect(this.positionX + 2, this.positionY, this.width - 4, this.height);
      TextUtil.drawText(g, shown, this.positionX + 3 - offset, textY, 10241037, Graphics.TOP | Graphics.LEFT);
      // The caret blinks, on for 5 frames and off for 5.
      if(this.focused && GameScreen.frameCounter / 5 % 2 == 0) {
         g.setColor(0);
         g.fillRect(this.positionX + 3 - offset + caretX, textY, 1, TextUtil.font.height());
      }
      g.setClip(clipX, clipY, clipW, clipH);
   }

   // types the text in the phone's own text box
   public final void activate() {
      // Mode 3 gets no constraint here, so the TextBox accepts any text.
      int constraints = TextField.ANY;
      if(this.mode == 1) {
         constraints = TextField.NUMERIC;
      } else if(this.mode == 2) {
         constraints = TextField.PASSWORD;
      }
      // The TextBox constructor throws IllegalArgumentException when the text is longer than
      // maxLength, or when maxLength is zero or less.
      TextBox textBox = new TextBox("", this.text, this.maxLength, constraints);
      textBox.addCommand(new Command("OK", Command.OK, 1));
      textBox.addCommand(new Command("Quay lại", Command.BACK, 2));
      textBox.setCommandListener(new TextBoxListener(this, textBox));
      // The TextBox replaces the canvas on the display, and both of its commands go to
      // TextBoxListener.
      Display.getDisplay(midlet).setCurrent(textBox);
   }

   /**
    * Takes the text typed in the TextBox; the caret moves to its end.
    */
   public final void submit(String text) {
      this.setText(text);
   }
}
