/*
 * Sends a kick request for one player id at the current room and table.
 */
package unnamed;

final class KickPlayerAction implements Action {
    private final int playerId;

    KickPlayerAction(KickMenuAction parent, int id) {
        this.playerId = id;
    }

    public final void perform() {
        PacketSender.getInstance().requestKick(GameTableScreen.roomId, GameTableScreen.tableId, this.playerId);
    }
}
