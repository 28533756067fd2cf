/*
 * Closes the quest fee dialog without accepting the quest.
 */
package unnamed;

final class CloseQuestFeeMenuAction implements Action {
   CloseQuestFeeMenuAction(AcceptQuestAction menu) {
   };

   public final void perform() {
      main.GameScreen.closeDialog();
   }
}
