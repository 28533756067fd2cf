package unnamed;

import javax.microedition.lcdui.Canvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
   private CardField screen;
   private final TextBox textBox;

   TextBoxListener(CardField screen, TextBox textBox) {
      this.screen = screen;
      this.textBox = textBox;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (command.getLabel().equals("OK")) {
         this.screen.submit(this.textBox.getString());
      }

      Display.getDisplay(screen.midlet).setCurrent(screen.canvas);
      ((Canvas)screen.canvas).setFullScreenMode(true);
   }
}
