package unnamed;

final class RankingAction implements Action {

    RankingAction() {
    }

    public final void perform() {
        PacketSender.getInstance().sendShortCode(GardenScreen.counter + 100);
    }
}
