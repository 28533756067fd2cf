/*
 * A centred dialog that stacks a column of labelled input fields over a content screen, which
 * keeps updating and painting behind it. setup sizes the panel to the number of fields and
 * positions them; it has to run before the dialog is updated or painted, since both read the
 * fields. setContent records the screen behind and shows the dialog, and release shows that screen
 * again and drops the references. Keys and taps move focus between fields, and the right command
 * follows the focused field's own command label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public final class ChoiceDialog extends BaseScreen {
   private static ChoiceDialog instance;
   private InputField[] fields;
   private BaseScreen content;
   private String[] labels;
   private String title;
   private int selected = 0;

   public static ChoiceDialog getInstance() {
      return instance == null?(instance = new ChoiceDialog()):instance;
   }

   /**
    * The panel height allows 40 pixels for the title and 45 for each field, so two fields give a
    * height of 130. The panel is 160 wide, or 100 on screens up to 128 wide, and each field is 50
    * pixels narrower than the panel, centred on the screen.
    */
   public final void setup(InputField[] options, String[] labels, Label centerCmd, Label leftCmd, String title) {
      this.centerCommand = centerCmd;
      this.leftCommand = leftCmd;
      this.title = title;
      this.labels = labels;
      this.menuHeight = 40 + options.length * 45;
      this.menuWidth = 160;
      if(GameScreen.screenWidth <= 128) {
         this.menuWidth = 100;
      }

      this.menuX = (GameScreen.screenWidth - this.menuWidth) / 2;
      this.menuY = (GameScreen.screenHeight - this.menuHeight) / 2;
      this.fields = options;
      this.selected = 0;

      for(int i = 0; i < this.fields.length; ++i) {
         this.fields[i].width = this.menuWidth - 50;
         this.fields[i].height = lineHeight + 2;
         this.fields[i].positionY = GameScreen.centerY - this.menuHeight / 2 + 40 + i * 45;
         this.fields[i].positionX = GameScreen.centerX - this.fields[i].width / 2;
      }

      // Focus starts on the first field, so options needs at least one entry; an empty array fails
      // here.
      this.fields[0].focused = true;
      this.rightCommand = this.fields[0].commandLabel;
   }

   public final void update() {
      for(int i = 0; i < this.fields.length; ++i) {
         this.fields[i].update();
      }

      this.content.update();
   }

   /**
    * Only the first focused field receives the key, and the key then also goes to the base
    * handling.
    */
   public final void handleKeyReleased(int keyCode) {
      for(int k = 0; k < this.fields.length; ++k) {
         if(this.fields[k].focused) {
            this.fields[k].handleKey(keyCode);
            break;
         }
      }

      super.handleKeyReleased(keyCode);
   }

   /**
    * Tap hit tests cover fields 0 and 1 only, so this reads at least two fields. Key index 8 moves
    * focus forward and key index 2 moves it back, each wrapping around the array.
    */
   public final void handleInput() {
      if(GameScreen.pointerReleased) {
         if(GameScreen.isPointerInRect(this.fields[0].positionX, this.fields[0].positionY, this.fields[0].width, this.fields[0].height)) {
            this.selected = 0;
            this.updateSelection();
         }

         if(GameScreen.isPointerInRect(this.fields[1].positionX, this.fields[1].positionY, this.fields[1].width, this.fields[1].height)) {
            this.selected = 1;
            this.updateSelection();
         }
      }

      if(GameScreen.keysPressed[8]) {
         GameScreen.keysPressed[8] = false;
         ++this.selected;
         if(this.selected >= this.fields.length) {
            this.selected = 0;
         }

         this.updateSelection();
      } else if(GameScreen.keysPressed[2]) {
         GameScreen.keysPressed[2] = false;
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.fields.length - 1;
         }

         this.updateSelection();
      }

      super.handleInput();
   }

   /**
    * Unfocuses the first focused field found, then focuses the selected one and takes its command
    * label as the right command.
    */
   private void updateSelection() {
      for(int i = 0; i < this.fields.length; ++i) {
         if(this.fields[i].focused) {
            this.fields[i].focused = false;
            break;
         }
      }

      this.fields[this.selected].focused = true;
      this.rightCommand = this.fields[this.selected].commandLabel;
   }

   /**
    * The content is painted first so the panel covers it; each label is drawn 15 pixels above its
    * field.
    */
   public final void paint(Graphics g) {
      this.content.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      ChoiceBubble.drawTitledPanel(g, this.menuX - 1, this.menuY - 1, this.menuWidth + 2, this.menuHeight + 2, this.title);

      for(int i = 0; i < this.fields.length; ++i) {
         g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
         TextUtil.drawText(g, this.labels[i], this.menuX + 5, this.fields[i].positionY - 15, 10241037, 16640197, Graphics.LEFT);
         this.fields[i].draw(g);
      }

      super.paint(g);
   }

   public final void setContent(BaseScreen scene) {
      this.content = scene;
      super.show();
   }

   /**
    * Needs content to have been set, since content is shown again before the references are
    * cleared.
    */
   public final void release() {
      this.content.show();
      this.fields = null;
      this.labels = null;
      this.centerCommand = null;
      this.content = null;
   }
}
