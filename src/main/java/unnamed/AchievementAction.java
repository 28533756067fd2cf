/*
 * Asks the server for the player's achievements in the current game type.
 */
package unnamed;

final class AchievementAction implements Action {

    AchievementAction() {
    }

    public final void perform() {
        PacketSender.getInstance().requestAchievements(GardenScreen.gameType);
    }
}
