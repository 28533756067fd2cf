/*
 * Requests a ranked list for the current game type, passing the type offset by 100.
 */
package unnamed;

final class RankingAction implements Action {

    RankingAction() {
    }

    public final void perform() {
        PacketSender.getInstance().requestList(GardenScreen.gameType + 100);
    }
}
