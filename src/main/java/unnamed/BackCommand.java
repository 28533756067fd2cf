package unnamed;

final class BackCommand implements Action {
   private InputField field;

   BackCommand(InputField field) {
      this.field = field;
   }

   public final void perform() {
      this.field.clear();
   }
}
