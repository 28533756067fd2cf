package unnamed;

final class BackCommand implements Action {
   private CardField field;

   BackCommand(CardField field) {
      this.field = field;
   }

   public final void perform() {
      this.field.clear();
   }
}
