/*
 * Asks the server for the table list of the room whose id GameTableScreen holds.
 */
package unnamed;

final class ReturnAction implements Action {

   ReturnAction(GameTableScreen table) {}

   public final void perform() {
      PacketSender.getInstance().requestTableList(GameTableScreen.roomId);
   }
}
