package unnamed;

final class RankingAction implements Action {

    RankingAction() {
    }

    public final void execute() {
        PacketSender.getInstance().sendShortCode(GardenScreen.counter + 100);
    }
}
