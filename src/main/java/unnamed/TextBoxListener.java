package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
   private CardField field;
   private final TextBox textBox;

   TextBoxListener(CardField field, TextBox textBox) {
      this.field = field;
      this.textBox = textBox;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (command.getLabel().equals("OK")) {
         this.field.submit(this.textBox.getString());
      }

      Display.getDisplay(CardField.midlet).setCurrent(CardField.canvas);
      CardField.canvas.setFullScreenMode(true);
   }
}
