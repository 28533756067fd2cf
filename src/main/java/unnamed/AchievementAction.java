package unnamed;

final class AchievementAction implements Action {

    AchievementAction() {
    }

    public final void execute() {
        PacketSender.getInstance().sendByteValue(GardenScreen.counter);
    }
}
