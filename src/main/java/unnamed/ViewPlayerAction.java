package unnamed;

final class ViewPlayerAction implements Action {
    private final Companion player;

    ViewPlayerAction(ViewPlayerMenuAction parent, Companion player) {
        this.player = player;
    }

    public final void perform() {
        PlayerInfoScreen.getInstance().show(this.player);
    }
}
