package unnamed;

final class GameRefreshAction implements Action {
    private GuardGardenScreen screen;

    GameRefreshAction(GuardGardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        GuardGardenScreen.refresh(this.screen);
    }
}
