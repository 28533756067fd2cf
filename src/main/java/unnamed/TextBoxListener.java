/*
 * Handles commands from a TextBox: an "OK" command hands the typed text to the InputField. Every
 * command then switches the display back to the shared game canvas in full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
   private InputField field;
   private final TextBox textBox;

   TextBoxListener(InputField field, TextBox textBox) {
      this.field = field;
      this.textBox = textBox;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if (command.getLabel().equals("OK")) {
         this.field.submit(this.textBox.getString());
      }

      // Runs for any command, so cancelling also returns to the canvas.
      Display.getDisplay(InputField.midlet).setCurrent(InputField.canvas);
      InputField.canvas.setFullScreenMode(true);
   }
}
