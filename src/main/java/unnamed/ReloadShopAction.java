package unnamed;

final class ReloadShopAction implements Action {
    private AvatarShopScreen screen;

    ReloadShopAction(AvatarShopScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        ScreenManager.getInstance().showPanel(false, 1);
        ScreenManager.getInstance().reset();
        this.screen.expandRows();
        main.GameScreen.closeDialog();
    }
}
