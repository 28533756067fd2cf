/*
 * Deletes a character from the input field given at creation.
 */
package unnamed;

final class BackspaceCommand implements Action {
   private InputField field;

   BackspaceCommand(InputField field) {
      this.field = field;
   }

   public final void perform() {
      this.field.deleteChar();
   }
}
