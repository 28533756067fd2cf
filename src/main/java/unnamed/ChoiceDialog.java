package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameScreen;

public final class ChoiceDialog extends BaseScreen {
   private static ChoiceDialog instance;
   private InputField[] buttons;
   private BaseScreen content;
   private String[] labels;
   private String title;
   private int selected = 0;

   public static ChoiceDialog getInstance() {
      return instance == null?(instance = new ChoiceDialog()):instance;
   }

   public final void setup(InputField[] options, String[] labels, Label centerCmd, Label leftCmd, String title) {
      this.rightCommand = centerCmd;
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
      this.buttons = options;
      this.selected = 0;

      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].width = this.menuWidth - 50;
         this.buttons[i].height = lineHeight + 2;
         this.buttons[i].positionY = GameScreen.centerY - this.menuHeight / 2 + 40 + i * 45;
         this.buttons[i].positionX = GameScreen.centerX - this.buttons[i].width / 2;
      }

      this.buttons[0].focused = true;
      this.middleCommand = this.buttons[0].commandLabel;
   }

   public final void update() {
      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].update();
      }

      this.content.update();
   }

   public final void handleKeyReleased(int keyCode) {
      for(int k = 0; k < this.buttons.length; ++k) {
         if(this.buttons[k].focused) {
            this.buttons[k].handleKey(keyCode);
            break;
         }
      }

      super.handleKeyReleased(keyCode);
   }

   public final void handleInput() {
      if(GameScreen.pointerReleased) {
         if(GameScreen.isPointerInRect(this.buttons[0].positionX, this.buttons[0].positionY, this.buttons[0].width, this.buttons[0].height)) {
            this.selected = 0;
            this.updateSelection();
         }

         if(GameScreen.isPointerInRect(this.buttons[1].positionX, this.buttons[1].positionY, this.buttons[1].width, this.buttons[1].height)) {
            this.selected = 1;
            this.updateSelection();
         }
      }

      if(GameScreen.keysPressed[8]) {
         GameScreen.keysPressed[8] = false;
         ++this.selected;
         if(this.selected >= this.buttons.length) {
            this.selected = 0;
         }

         this.updateSelection();
      } else if(GameScreen.keysPressed[2]) {
         GameScreen.keysPressed[2] = false;
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.buttons.length - 1;
         }

         this.updateSelection();
      }

      super.handleInput();
   }

   private void updateSelection() {
      for(int i = 0; i < this.buttons.length; ++i) {
         if(this.buttons[i].focused) {
            this.buttons[i].focused = false;
            break;
         }
      }

      this.buttons[this.selected].focused = true;
      this.middleCommand = this.buttons[this.selected].commandLabel;
   }

   public final void paint(Graphics g) {
      this.content.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      ChoiceBubble.drawTitledPanel(g, this.menuX - 1, this.menuY - 1, this.menuWidth + 2, this.menuHeight + 2, this.title);

      for(int i = 0; i < this.buttons.length; ++i) {
         g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
         TextUtil.drawText(g, this.labels[i], this.menuX + 5, this.buttons[i].positionY - 15, 10241037, 16640197, Graphics.LEFT);
         this.buttons[i].draw(g);
      }

      super.paint(g);
   }

   public final void setContent(BaseScreen scene) {
      this.content = scene;
      super.show();
   }

   public final void release() {
      this.content.show();
      this.buttons = null;
      this.labels = null;
      this.rightCommand = null;
      this.content = null;
   }
}
